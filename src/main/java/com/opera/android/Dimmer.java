/*
 * A full-size click-catching overlay that dims what lies beneath it, shared by several callers at
 * once. Each caller adds a request with its close handler, an alpha and a fade duration; the
 * overlay always shows the highest alpha among the open requests, either set at once or faded in
 * by an animator. Removing a request lowers the alpha to the next highest, and the view becomes
 * invisible and stops catching clicks once no requests remain. A tap on the overlay dismisses only
 * the newest request through its handler.
 */
package com.opera.android;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedList;

import unnamed.DimRequest;
import unnamed.DimmerFadeListener;
import unnamed.Dismissable;

public class Dimmer extends FrameLayout implements View.OnClickListener {

    /**
     * Open dim requests in the order they were added; the last one is the one a tap dismisses.
     */
    private final LinkedList requests = new LinkedList();
    /**
     * Alpha taken from the dimmer color resource, used as the default for show.
     */
    public final int baseAlpha;
    /**
     * Drawn fully opaque in the dimmer color's RGB; the visible alpha is set on it separately with
     * setAlpha.
     */
    private final ColorDrawable overlay;
    private int currentAlpha;
    public Animator fadeAnimator;

    /**
     * Static entry point to the private hideIfEmpty for code outside the class.
     */
    public static void accessHideIfEmpty(Dimmer dimmer) {
        dimmer.hideIfEmpty();
    }

    /**
     * Static entry point to the private applyAlpha for code outside the class.
     */
    public static void accessApplyAlpha(Dimmer dimmer, int alpha) {
        dimmer.applyAlpha(alpha);
    }

    public Dimmer(Context context) {
        super(context);
        setOnClickListener(this);
        int overlayColor = getContext().getResources().getColor(R.color.dimmer_color);
        baseAlpha = Color.alpha(overlayColor);
        // The color's own alpha is split off into baseAlpha and the drawable starts at 255. For
        // example, a color with alpha 128 gives baseAlpha 128, and show later sets the overlay to
        // 128.
        overlay = new ColorDrawable(Color.argb(255, Color.red(overlayColor), Color.green(overlayColor), Color.blue(overlayColor)));
        setBackgroundDrawable(overlay);
    }

    public Dimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        int overlayColor = getContext().getResources().getColor(R.color.dimmer_color);
        baseAlpha = Color.alpha(overlayColor);
        overlay = new ColorDrawable(Color.argb(255, Color.red(overlayColor), Color.green(overlayColor), Color.blue(overlayColor)));
        setBackgroundDrawable(overlay);
    }

    public Dimmer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
        int overlayColor = getContext().getResources().getColor(R.color.dimmer_color);
        baseAlpha = Color.alpha(overlayColor);
        overlay = new ColorDrawable(Color.argb(255, Color.red(overlayColor), Color.green(overlayColor), Color.blue(overlayColor)));
        setBackgroundDrawable(overlay);
    }

    /**
     * Shows the overlay right away at the alpha of the dimmer color, without
     * fading. The close handler is called when the user touches the overlay.
     */
    public final void show(Dismissable closeHandler) {
        showWithDuration(closeHandler, baseAlpha, 0);
    }

    /**
     * Adds a request with the given alpha. The overlay takes the highest
     * requested alpha, fading over the given duration when it is positive.
     * The close handler is called when the user touches the overlay.
     */
    public final void showWithDuration(Dismissable closeHandler, int alpha, int duration) {
        // Only the first request shows the overlay and makes it catch touches; later ones just add
        // to the list.
        if (requests.isEmpty()) {
            setVisibility(VISIBLE);
            setClickable(true);
        }

        requests.addLast(new DimRequest(closeHandler, alpha, duration));

        // For example, open requests with alphas 100 and 180 give a target of 180, whichever was
        // added last.
        int targetAlpha = getMaxAlpha();
        if (duration > 0) {
            animateAlpha(targetAlpha, duration);
        } else {
            applyAlpha(targetAlpha);
        }
    }

    private int getMaxAlpha() {
        LinkedList requests = this.requests;
        // Starting at 0 means an empty list yields alpha 0, fully transparent.
        int alpha = 0;
        for (Object o : requests) {
            alpha = Math.max(alpha, ((DimRequest) o).alpha);
        }
        return alpha;
    }

    private void applyAlpha(int alpha) {
        // currentAlpha is what animateAlpha fades from, so it must follow every direct change.
        currentAlpha = alpha;
        overlay.setAlpha(alpha);
        invalidate();
    }

    /**
     * Removes the request of the given close handler. The overlay takes the
     * highest remaining alpha, fading with the removed request's duration, and
     * is hidden once no requests remain.
     */
    public final void hide(Dismissable closeHandler) {
        // Handlers are matched by identity, and only the first matching request is removed. The
        // loop breaks right after removing, so the list isn't iterated again after the change.
        LinkedList requests = this.requests;
        int duration = 0;

        for (Object o : requests) {
            DimRequest request = (DimRequest) o;
            if (request.handler == closeHandler) {
                requests.remove(request);
                duration = request.duration;
                break;
            }
        }
        int targetAlpha = getMaxAlpha();
        // If no request matched, duration stays 0, so the alpha is set at once and the overlay
        // hides if the list is empty.
        if (duration > 0) {
            animateAlpha(targetAlpha, duration);
        } else {
            applyAlpha(targetAlpha);
            hideIfEmpty();
        }
    }

    private void hideIfEmpty() {
        if (requests.isEmpty()) {
            setClickable(false);
            setVisibility(INVISIBLE);
        }
    }

    private void animateAlpha(int alpha, int duration) {
        // currentAlpha is set to the target as soon as the fade starts, so a later call fades from
        // that target, not from the value shown mid-fade; any running fade is cancelled first so
        // two animators never drive the overlay at once.
        if (alpha != currentAlpha) {
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }

            DimmerFadeListener l = new DimmerFadeListener(this, alpha);
            fadeAnimator = ObjectAnimator.ofInt(overlay, "alpha", new int[] {currentAlpha, alpha});
            fadeAnimator.addListener(l);
            fadeAnimator.setDuration(duration);
            fadeAnimator.start();
            currentAlpha = alpha;
        } else if (fadeAnimator == null) {
            hideIfEmpty();
        }
    }

    // Only the most recent request's close handler is notified.
    @Override
    public void onClick(View v) {
        if (!requests.isEmpty()) {
            ((DimRequest) requests.getLast()).handler.dismiss();
        }
    }
}
