/*
 * Forwards GestureDetector scroll callbacks to onScrollDelta and lets shouldHandleDown decide
 * onDown's result; subclasses override both, which by default handle nothing.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListenerBase
    extends GestureDetector.SimpleOnGestureListener
{

  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float deltaX,
      float deltaY)
  {
    // On the first scroll after a single-pointer down, adds the total e2 minus e1 displacement to
    // the delta once.
    if (pendingStart)
    {
      deltaX += e2.getX() - e1.getX();
      deltaY += e2.getY() - e1.getY();
      pendingStart = false;
    }
    return onScrollDelta(deltaX, deltaY);
  }

  public boolean onScrollDelta(float deltaX, float deltaY)
  {
    return false;
  }

  public final boolean onDown(MotionEvent e)
  {
    if (e.getPointerCount() == 1)
    {
      pendingStart = true;
    }
    return shouldHandleDown();
  }

  public boolean shouldHandleDown()
  {
    return false;
  }

  private boolean pendingStart;

  public GestureListenerBase()
  {
    pendingStart = false;
  }
}
