package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.opera.android.Dimmer;

/**
 * Follows one alpha fade of a Dimmer. A fade cut short leaves the overlay at the fade's target,
 * where the next fade starts from; at the end the dimmer forgets the fade and hides itself if no
 * request is left.
 */
public final class DimmerFadeListener extends AnimatorListenerAdapter {
    private final Dimmer dimmer;
    private final int targetAlpha;

    public DimmerFadeListener(Dimmer dimmer, int targetAlpha) {
        this.dimmer = dimmer;
        this.targetAlpha = targetAlpha;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Dimmer.accessApplyAlpha(dimmer, targetAlpha);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (dimmer.fadeAnimator == animation) {
            dimmer.fadeAnimator = null;
        }
        Dimmer.accessHideIfEmpty(dimmer);
    }
}
