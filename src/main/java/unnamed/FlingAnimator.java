/*
 * Exposes a FlingScroller, driven by an accelerate-decelerate interpolator, as a TabAnimation by
 * reading its state and progress fraction.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

public final class FlingAnimator
  implements TabAnimation
{

  public final boolean isFinished()
  {
    return scroller.state == ScrollState2.FINISHED;
  }

  public final float getAnimatedFraction()
  {
    return scroller.fraction;
  }

  /**
   * Forces the scroller to its end: position at the final point, fraction 1, state finished.
   */
  public final void reset()
  {
    scroller.state = ScrollState2.FINISHED;
    scroller.currX = scroller.finalX;
    scroller.currY = scroller.finalY;
    scroller.fraction = 1.0F;
  }

  public final FlingScroller scroller;

  public FlingAnimator()
  {
    scroller = new FlingScroller(new AccelerateDecelerateInterpolator());
  }
}
