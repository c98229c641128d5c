/*
 * Runs the completion action when a row's fly-back ends; the row then keeps zero translation, the
 * animation's end value.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class TranslateAnimationListener extends AnimatorListenerAdapter {
    final TranslateAnimation2 owner;
    final Runnable endAction;

    TranslateAnimationListener(TranslateAnimation2 owner, Runnable endAction) {
        super();
        this.owner = owner;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        endAction.run();
    }
}
