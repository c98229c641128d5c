/*
 * Holds the mutable state of one scroll or fling: start, current and final points, timing,
 * progress fraction and optional per-axis splines. Callers write the fields directly; startScroll
 * sets up a fixed-length scroll and snapToPage picks paged end points.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public final class FlingScroller {

  public int state;
  public int currX;
  public int currY;
  public int startX;
  public int startY;
  public int finalX;
  public int finalY;
  public int duration;
  public final Interpolator interpolator;
  public long startTime;
  public float fraction;
  public SplineFling splineX;
  public SplineFling splineY;

  public FlingScroller(Interpolator interpolator) {
    state = ScrollState2.FINISHED;
    fraction = 1.0F;
    this.interpolator = interpolator;
  }

  public final void startScroll(int startX, int startY, int dx, int dy) {
    state = ScrollState2.SCROLLING;
    startTime = AnimationUtils.currentAnimationTimeMillis();
    // Duration is 250 ms whatever the distance.
    duration = 250;
    currX = startX;
    this.startX = startX;
    currY = startY;
    this.startY = startY;
    finalX = startX + dx;
    finalY = startY + dy;
  }

  // Clamps to [0, max] and rounds to the nearest multiple of numPages.
  final static int snapToPage(int scroll, int max, int numPages) {
    // Bounds are checked first, so max is returned even when it is not a multiple of numPages.
    if (scroll >= max)
      return max;
    if (scroll <= 0)
      return 0;
    if (numPages > 1) {
      // Rounds half up: with numPages 100, scroll 149 gives 100 and 150 gives 200.
      return numPages * ((numPages / 2 + scroll) / numPages);
    }
    return scroll;
  }
}
