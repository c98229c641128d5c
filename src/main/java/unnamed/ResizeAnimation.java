/*
 * Animates a view's layout width from startSize to endSize by rewriting its LayoutParams on each
 * frame and requesting layout. On the first frame a LinearLayout weight is zeroed so that width
 * alone decides the size. restoreLayout puts back the width and weight saved at construction when
 * the animation is cancelled or ends without fillAfter. layoutApplied records whether there is
 * anything to restore.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * An animation that updates the layout width of a view.
 */
public final class ResizeAnimation extends Animation {
  private final View view;
  private final ViewGroup.LayoutParams layoutParams;
  private final int startSize;
  private final int endSize;
  private final int sizeDelta;
  private final int originalWidth;
  private final float originalWeight;

  private boolean layoutApplied;

  /**
   * Constructs an animation that will resize a view horizontally.
   */
  public ResizeAnimation(View view, int startSize, int endSize) {
    this.view = view;
    layoutParams = view.getLayoutParams();
    this.startSize = startSize;
    this.endSize = endSize;
    sizeDelta = endSize - startSize;
    originalWidth = layoutParams.width;
    originalWeight = layoutParams instanceof LinearLayout.LayoutParams
        ? ((LinearLayout.LayoutParams) layoutParams).weight
        : 0;
    // With fillBefore on, the start width is set at construction, before any frame runs.
    if (getFillBefore()) {
      setWidth(this.startSize);
    }
  }

  /**
   * This animation changes the view's layout bounds.
   */
  @Override
  public final boolean willChangeBounds() {
    return true;
  }

  @Override
  public final void cancel() {
    super.cancel();
    restoreLayout();
  }

  @Override
  protected final void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);
    // The zero weight and the start width are applied only on the first zero-time frame, guarded
    // by layoutApplied.
    if (interpolatedTime == 0) {
      if (!layoutApplied) {
        layoutApplied = true;
        if (layoutParams instanceof LinearLayout.LayoutParams) {
          ((LinearLayout.LayoutParams) layoutParams).weight = 0;
        }
        setWidth(startSize);
      }
    } else if (interpolatedTime == 1 && !getFillAfter()) {
      restoreLayout();
    } else {
      // For example, with startSize 100 and endSize 300 the delta is 200, so at interpolated time
      // 0.25 the width is 100 + 50 = 150.
      int width = startSize + (int) (sizeDelta * interpolatedTime);
      if (layoutParams.width != width) {
        setWidth(width);
      }
    }
  }

  private void setWidth(int width) {
    layoutParams.width = width;
    view.requestLayout();
  }

  private void restoreLayout() {
    if (layoutApplied) {
      layoutApplied = false;
      // A zero original weight is not written back.
      if (originalWeight != 0) ((LinearLayout.LayoutParams) layoutParams).weight = originalWeight;
      setWidth(originalWidth);
    }
  }
}
