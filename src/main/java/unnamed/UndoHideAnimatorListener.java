/*
 * Completes an animated hide when the fade ends: it takes the bar out of view and clears the
 * controller's message and saved state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class UndoHideAnimatorListener extends AnimatorListenerAdapter {
    final UndoBarController controller;

    UndoHideAnimatorListener(UndoBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.controller.undoBarView.setVisibility(8);
        this.controller.message = null;
        this.controller.savedState = null;
    }
}
