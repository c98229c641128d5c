package unnamed;

import android.view.animation.Animation;

/**
 * Listens to the second run of a CenteredAnimationListener's animation. The view is already
 * centred, so the run only plays; at its end the view lets go of the animation.
 */
final class FollowUpAnimationListener implements Animation.AnimationListener {
    final CenteredAnimationListener owner;

    FollowUpAnimationListener(CenteredAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.view.clearAnimation();
    }
}
