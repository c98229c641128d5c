/*
 * Listener that GridChangeObserver puts on the first child animation; it requests a grid layout
 * when the animation ends, and cancel takes the same path, so an interrupted animation still
 * triggers the relayout.
 */
package unnamed;

import android.animation.Animator;

final class RelayoutAnimatorListener implements Animator.AnimatorListener {
   final GridChangeObserver owner;

   RelayoutAnimatorListener(GridChangeObserver owner) {
      this.owner = owner;
   }

   @Override
   public final void onAnimationStart(Animator animator) {
   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.owner.grid.requestLayout();
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      this.onAnimationEnd(animator);
   }
}
