/*
 * Animator callback on the zoom overlay: at start it makes the target view visible (0 is
 * View.VISIBLE) so the overlay shows during the animation, and at end or cancel it invalidates the
 * owner's grid to redraw.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

final class ZoomAnimatorListener implements Animator.AnimatorListener {
   final ZoomOverlayAnimator owner;
   final View target;

   ZoomAnimatorListener(ZoomOverlayAnimator owner, View target) {
      this.owner = owner;
      this.target = target;
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      this.target.setVisibility(0);
   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.owner.grid.invalidate();
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      this.owner.grid.invalidate();
   }
}
