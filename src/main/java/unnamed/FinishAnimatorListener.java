/*
 * Finishes the main activity once the given animator ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.opera.android.OperaMainActivity;

public final class FinishAnimatorListener extends AnimatorListenerAdapter
{

    public final void onAnimationEnd(Animator animation)
    {
        // Removing itself first keeps this listener from firing again if the same animator is
        // started later.
        animator.removeListener(this);
        activity.finish();
    }

    final OperaMainActivity activity;
    final Animator animator;

    public FinishAnimatorListener(OperaMainActivity mainactivity, Animator animator1)
    {
        super();
        activity = mainactivity;
        animator = animator1;
    }
}
