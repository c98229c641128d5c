/*
 * Forwards only the end of an animator to the target, together with the position fixed at
 * construction. The cancel, repeat and start callbacks read the fields and do nothing else.
 */
package unnamed;

import android.animation.Animator;

public final class AnimationEndListener implements Animator.AnimatorListener {
   final int position;
   final AnimationTarget target;

   public AnimationEndListener(AnimationTarget target, int position) {
      this.target = target;
      this.position = position;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      AnimationTarget target = this.target;
      int position = this.position;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      // Android's Animator also calls onAnimationEnd after onAnimationCancel, so the target is
      // told of a finish on cancel too.
      this.target.onAnimationFinished(animator, this.position);
   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
      AnimationTarget target = this.target;
      int position = this.position;
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      AnimationTarget target = this.target;
      int position = this.position;
   }
}
