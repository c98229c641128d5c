/*
 * On each animator frame, writes the animated value into the height of the given layout params and
 * reapplies them to the view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   final View view;
   final ViewGroup.LayoutParams params;

   public HeightAnimationListener(ViewGroup.LayoutParams params, View view) {
      this.params = params;
      this.view = view;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The cast assumes an integer animator such as one from ValueAnimator.ofInt; a float
      // animator would throw ClassCastException here.
      Integer animatedValue = (Integer)animator.getAnimatedValue();
      int height = animatedValue.intValue();
      this.params.height = height;
      View target = this.view;
      ViewGroup.LayoutParams layoutParams = this.params;
      // Reassigning the params makes the view request a new layout, so the new height takes
      // effect.
      target.setLayoutParams(layoutParams);
   }
}
