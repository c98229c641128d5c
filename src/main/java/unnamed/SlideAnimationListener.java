/*
 * At the end of a slide, resets the row's translation to zero before running the completion, so
 * when DropCallback moves the item, every slid row is back at its layout position.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;

final class SlideAnimationListener extends AnimatorListenerAdapter {
    final SlideAnimation owner;
    final FrameLayout layout;
    final Runnable endAction;

    SlideAnimationListener(SlideAnimation owner, FrameLayout layout, Runnable endAction) {
        this.owner = owner;
        this.layout = layout;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        layout.setTranslationX(0.0f);
        layout.setTranslationY(0.0f);
        endAction.run();
    }
}
