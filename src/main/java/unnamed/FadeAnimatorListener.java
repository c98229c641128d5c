/*
 * Animator callback that FadeOverlayAnimator attaches when showing an overlay: start and repeat do
 * nothing, while end and cancel both invalidate the owner's grid so it redraws once the animation
 * stops, finished or not.
 */
package unnamed;

import android.animation.Animator;

final class FadeAnimatorListener implements Animator.AnimatorListener {
   final FadeOverlayAnimator owner;

   FadeAnimatorListener(FadeOverlayAnimator owner) {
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
      this.owner.grid.invalidate();
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      this.owner.grid.invalidate();
   }
}
