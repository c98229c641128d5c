/*
 * Implements a thin progress bar that stays invisible at zero progress, fades in when progress
 * starts and fades out when it reaches the maximum. setVisibility stores the caller's request, and
 * updateVisibility combines it with the current progress. setProgress starts the fade-in when
 * progress goes from none to some. onProgressChanged starts the fade-out and applies a pending
 * drawable-state reset. The animators are rebuilt on each layout, and any that are running are
 * ended first.
 */
package com.opera.android.custom_views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ObservableProgressBar;
import unnamed.FadeOutListener;
import unnamed.Interpolators;

public class ToolbarProgressBar extends ObservableProgressBar
{
    private static final int ACTIVE_STATE[] = {
        2130772019
    };
    private Animator fadeInAnimator;
    private Animator fadeOutAnimator;
    public boolean hasActiveState = false;
    public boolean pendingReset = false;
    private int requestedVisibility;
    public ToolbarProgressBar(Context context, AttributeSet attr) {
        super(context, attr);
        // This goes through updateVisibility, so the bar starts hidden while progress is 0.
        setVisibility(VISIBLE);
        Drawable progressDrawable = getProgressDrawable();

        if(progressDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable)progressDrawable;
            // The background layer (android.R.id.background) is hidden and made transparent, so
            // only the progress layers draw.
            Drawable background = layerDrawable.findDrawableByLayerId(0x1020000);

            if(background != null) {
                background.setVisible(false, false);
                background.setAlpha(0);
            }
        }
    }

    /**
     * Rebuilds the drawable state so that onCreateDrawableState reflects hasActiveState, then
     * clears the pending flag.
     */
    private void refreshState()
    {
        refreshDrawableState();
        pendingReset = false;
    }

    @Override
    protected final void onProgressChanged(int progress) {
        super.onProgressChanged(progress);
        if(progress == getMax()) {
            if(fadeInAnimator == null || fadeOutAnimator == null) {
                createAnimators();
            }
            fadeOutAnimator.start();
        } else if(progress == 0 && pendingReset) {
            refreshState();
        }

        updateVisibility();
    }

    public void setVisibility(int visibility) {
        requestedVisibility = visibility;
        updateVisibility();
    }

    private void updateVisibility() {
        if(requestedVisibility == 0) {
            int i = getProgress();

            // A VISIBLE request still shows as INVISIBLE (4) while progress is 0, which keeps its
            // layout space; other requests pass through unchanged and also apply a pending reset.
            boolean gone = i == 0;
            super.setVisibility(gone ? 4 : 0);
        } else {
            super.setVisibility(requestedVisibility);
            if(pendingReset) {
                refreshState();
            }
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reassigning the same drawable copies its current bounds onto every layer.
        setProgressDrawable(getProgressDrawable());
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        createAnimators();
        // The pivot sits at the bottom edge, so any vertical scaling keeps the bar anchored there.
        setPivotY(getHeight());
    }

    public void setProgressDrawable(Drawable drawable) {
        Drawable oldDrawable = getProgressDrawable();
        if(oldDrawable == null || !(drawable instanceof LayerDrawable)) {
            super.setProgressDrawable(drawable);
        } else {
            LayerDrawable layerDrawable = (LayerDrawable)drawable;
            super.setProgressDrawable(drawable);
            // Each layer of the new drawable takes the old drawable's bounds, so it keeps drawing
            // in place until the next bounds update.
            for(int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                Drawable dr = layerDrawable.getDrawable(i);
                Rect bounds = oldDrawable.getBounds();
                dr.setBounds(bounds);
            }
        }
    }

    private void createAnimators() {
        if(fadeInAnimator != null && fadeInAnimator.isRunning()) {
            fadeInAnimator.end();
        }
        if(fadeOutAnimator != null && fadeOutAnimator.isRunning()) {
            fadeOutAnimator.end();
        }
        fadeInAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, new float[] {
                0.0F, 1.0F
        });
        fadeInAnimator.setDuration(300L);
        fadeInAnimator.setInterpolator(Interpolators.FADE_IN);
        fadeOutAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, new float[] {
                1.0F, 0.0F
        });
        fadeOutAnimator.setDuration(300L);
        fadeOutAnimator.setInterpolator(Interpolators.FADE_OUT);
        fadeOutAnimator.addListener(new FadeOutListener(this));
    }

    public void setProgress(int i) {
        boolean flag = true;
        int progress = getProgress();
        boolean isProgress;
        // flag records whether the bar counted as showing before: progress above 0, or a fade-in
        // already started.
        if(progress <= 0 && (fadeInAnimator == null || !fadeInAnimator.isStarted())) {
            flag = false;
        }
        isProgress = i > 0;
        super.setProgress(i);
        // Only a change between no progress and some takes effect: 0 to 10 starts the fade-in, 10
        // to 20 does nothing, and 10 to 0 just ends a running fade-in.
        if(flag != isProgress) {
            if(fadeInAnimator == null || fadeOutAnimator == null) {
                createAnimators();
            }
            if(fadeInAnimator.isRunning()) {
                fadeInAnimator.end();
            }

            if(isProgress) {
                fadeInAnimator.start();
            }
        }
    }

    public int[] onCreateDrawableState(int extraSpace) {
        int states[];
        if(!hasActiveState) {
            states = super.onCreateDrawableState(extraSpace);
        } else {
            // One extra slot is reserved so that ACTIVE_STATE can be merged in while
            // hasActiveState is set.
            states = super.onCreateDrawableState(1 + extraSpace);
            mergeDrawableStates(states, ACTIVE_STATE);
        }
        return states;
    }
}
