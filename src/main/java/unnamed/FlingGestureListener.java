/*
 * Turns touch gestures into scrolling of a ScrollTarget. Drags move its X and Y positions directly
 * within [0, range], and taps go to handleTap. Flings load start, end, duration and per-axis
 * splines into the FlingScroller owned by animator, then ask for a redraw. When getScrollItemSize
 * is above 1, the fling's X end snaps to multiples of it; otherwise a getScrollExtent above 1
 * snaps Y; otherwise both axes coast freely.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

public final class FlingGestureListener
    extends GestureListenerBase
{

  /**
   * Makes onDown report the down event as handled.
   */
  public final boolean shouldHandleDown()
  {
    return true;
  }

  public final boolean onScrollDelta(float deltaX, float deltaY)
  {
    // Deltas are truncated to int before clamping; e.g. position 95, delta 10.7, range 100 gives
    // 100.
    int scrollX = (scrollTarget.getScrollPosition() + (int) deltaX);
    scrollX = Math.max(0, Math.min(scrollTarget.getScrollRange(), scrollX));
    
    int scrollY = (scrollTarget.getScrollOffset() + (int) deltaY);
    scrollY = Math.max(0, Math.min(scrollTarget.getScrollViewport(), scrollY));
    scrollTarget.setScrollPosition(scrollX, scrollY);
    
    return true;
  }

  public final boolean onSingleTapUp(MotionEvent e)
  {
    scrollTarget.handleTap(e.getX(), e.getY());
    return true;
  }

  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
      float velocityY)
  {
    int minX = 0;
    int maxX = scrollTarget.getScrollRange();
    int minY = 0;
    int maxY = scrollTarget.getScrollViewport();
    int startX = scrollTarget.getScrollPosition();
    int startY = scrollTarget.getScrollOffset();
    int hPages = scrollTarget.getScrollItemSize();
    int vPages = scrollTarget.getScrollExtent();
    // Negated because scroll positions move opposite to the finger's motion.
    int velX = (int) -velocityX;
    int velY = (int) -velocityY;
    FlingAnimator fling = animator;
    fling.reset();
    
    // Setup scroller
    FlingScroller scroller = fling.scroller;
    scroller.state = ScrollState2.FLINGING;
    scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
    scroller.currX = startX;
    scroller.startX = startX;
    scroller.currY = startY;
    scroller.startY = startY;
    if (hPages > 1)
    {
      // computeDuration yields a projected travel distance, which is added to the start and
      // snapped into [0, maxX] at a multiple of hPages.
      int endX = SplineFling.computeDuration(velX);
      endX = FlingScroller.snapToPage(startX + endX, maxX, hPages);
      scroller.splineX = SplineFling.forVelocity(endX - startX, velX, minX - startX, maxX - startX);
      scroller.duration = scroller.splineX.duration * 2;
      // fromScale yields a negative duration when the snapped distance and the velocity have
      // opposite signs, and that case falls back to a fixed 250 ms scroll to the snapped point.
      if (scroller.duration < 0)
        scroller.startScroll(startX, startY, endX - startX, 0);
      else
      {
        // The other axis coasts on a spline spanning the same total time; getFlingDuration returns
        // its clamped offset at the end.
        scroller.splineY = SplineFling.fromHalfDuration(scroller.duration, velY, minY - startY, maxY - startY);
        scroller.finalX = endX;
        scroller.finalY = startY + scroller.splineY.getFlingDuration();
      }
    } else if (vPages > 1)
    {
      int endY = SplineFling.computeDuration(velY);
      endY = FlingScroller.snapToPage(startY + endY, maxY, vPages);
      scroller.splineY = SplineFling.forVelocity(endY - startY, velY, minY - startY, maxY - startY);
      scroller.duration = scroller.splineY.duration * 2;
      if (scroller.duration < 0)
        scroller.startScroll(startX, startY, 0, endY - startY);
      else
      {
        scroller.splineX = SplineFling.fromHalfDuration(scroller.duration, velX, minX - startX, maxX - startX);
        scroller.finalX = startX + scroller.splineX.getFlingDuration();
        scroller.finalY = endY;
      }
    } else
    {
      // No paging: both axes use the default spline of 2*300 ms, and the total time comes from X.
      scroller.splineX = SplineFling.fromDefault(velX, minX - startX, maxX - startX);
      scroller.splineY = SplineFling.fromDefault(velY, minY - startY, maxY - startY);
      scroller.duration = scroller.splineX.duration * 2;
      scroller.finalX = startX + scroller.splineX.getFlingDuration();
      scroller.finalY = startY + scroller.splineY.getFlingDuration();
    }

    scrollTarget.requestRedraw();
    return true;
  }

  public final FlingAnimator animator;
  public final ScrollTarget scrollTarget;

  public FlingGestureListener(ScrollTarget st)
  {
    animator = new FlingAnimator();
    scrollTarget = st;
  }
}
