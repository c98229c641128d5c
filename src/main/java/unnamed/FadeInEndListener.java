/*
 * Runs the completion action when a fade-in animator ends; Android also calls onAnimationEnd after
 * a cancel, so cancelled fades still count toward completion.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FadeInEndListener extends AnimatorListenerAdapter {
    final FadeInAnimation owner;
    final Runnable endAction;

    FadeInEndListener(FadeInAnimation owner, Runnable endAction) {
        this.owner = owner;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        endAction.run();
    }
}
