/*
 * An image button that shows while a list is flung fast enough and hides otherwise.
 * updateScrollState turns fling velocity and scroll position into an UP, DOWN or NONE state, and
 * applyScrollState stores that state and refreshes the drawable state. The button is visible only
 * after setButtonEnabled(true) and while the state is not NONE. Each update that leaves a state
 * other than NONE cancels any running fade animation and starts a new one.
 */
package com.opera.android.browser;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.opera.android.custom_views.StylingImageView;

import unnamed.ScrollAnimationListener;
import unnamed.ScrollState;

public class FastScrollButton extends StylingImageView {
   private static final int[] activeStateSet = new int[]{2130772029};
   public int scrollState;
   private Animator fadeAnimator;
   private final int flingThreshold;
   private boolean canShow;

   public static void setScrollStateFor(FastScrollButton fastScrollButton, int state) {
      fastScrollButton.applyScrollState(state);
   }

   public FastScrollButton(Context context) {
      super(context);
      this.scrollState = ScrollState.NONE;
      this.flingThreshold = computeFlingThreshold(context);
   }

   public FastScrollButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.scrollState = ScrollState.NONE;
      this.flingThreshold = computeFlingThreshold(context);
   }

   public FastScrollButton(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.scrollState = ScrollState.NONE;
      this.flingThreshold = computeFlingThreshold(context);
   }

   @Override
   public int[] onCreateDrawableState(
      int extraSpace) {
      int[] state;
      // The UP state reserves one extra slot so activeStateSet can be merged into the array; other
      // states use the plain drawable state.
      if(this.scrollState == ScrollState.UP) {
         state = super.onCreateDrawableState(extraSpace + 1);
         mergeDrawableStates(state, activeStateSet);
      } else {
         state = super.onCreateDrawableState(extraSpace);
      }

      return state;
   }

   private static int computeFlingThreshold(Context context) {
      // The threshold is 15% of the platform's maximum fling velocity; for example, a maximum of
      // 8000 pixels per second gives a threshold of 1200.
      return ViewConfiguration.get(context).getScaledMaximumFlingVelocity() * 15 / 100;
   }

   public final void updateScrollState(float velocity, int position, int range, int margin) {
      int newState = this.scrollState;
      int threshold = this.flingThreshold;
      // Take threshold 1200, margin 50 and range 2000: velocity 1500 at position 300 gives UP, and
      // velocity -1500 at position 300 gives DOWN because 300 < 1950. Slower movement keeps the
      // current state, unless the velocity turns against it, which resets the state to NONE.
      if(velocity >= (float)threshold && position > margin) {
         newState = ScrollState.UP;
      } else if(velocity <= (float)(-threshold) && position < range - margin) {
         newState = ScrollState.DOWN;
      } else if(newState == ScrollState.UP && velocity < 0.0F || newState == ScrollState.DOWN && velocity > 0.0F) {
         newState = ScrollState.NONE;
      }

      this.applyScrollState(newState);
      if(null != this.fadeAnimator) {
         this.fadeAnimator.cancel();
         this.fadeAnimator = null;
      }

      if(this.scrollState != ScrollState.NONE) {
         this.fadeAnimator = AnimatorInflater.loadAnimator(this.getContext(), 2131034112);
         this.fadeAnimator.setTarget(this);
         // The frame delay is a global ValueAnimator setting, so the previous value is captured
         // and passed to the listener before the delay is set to 50 ms.
         long frameDelay = ValueAnimator.getFrameDelay();
         ValueAnimator.setFrameDelay(50L);
         this.fadeAnimator.addListener(new ScrollAnimationListener(this, frameDelay));
         this.fadeAnimator.start();
      }
   }

   public final void setButtonEnabled(boolean enabled) {
      this.canShow = enabled;
      this.updateFallbackImage();
   }

   private void applyScrollState(int state) {
      if(this.scrollState != state) {
         this.scrollState = state;
         this.refreshDrawableState();
         this.updateFallbackImage();
      }

   }

   private void updateFallbackImage() {
      // Hiding also clears any view animation and uses GONE, so the button takes no layout space.
      if(this.canShow && this.scrollState != ScrollState.NONE) {
         this.setVisibility(View.VISIBLE);
      } else {
         this.clearAnimation();
         this.setVisibility(View.GONE);
      }

   }
}
