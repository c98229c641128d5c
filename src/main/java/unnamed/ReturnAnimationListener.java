/*
 * Animation target for one row of a ReturnAnimation. The base class handles the finish first, and
 * only then does the completion action count the row as done.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

final class ReturnAnimationListener extends AnimationTarget {
    final ReturnAnimation owner;
    final Runnable endAction;

    ReturnAnimationListener(ReturnAnimation owner, View view, Runnable endAction) {
        super(view);
        this.owner = owner;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationFinished(Animator animation, int reason) {
        super.onAnimationFinished(animation, reason);
        endAction.run();
    }
}
