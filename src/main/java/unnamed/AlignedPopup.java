/*
 * Popup that, when alignment is nonzero, skips the base placement search and fits its height
 * against one edge of the anchor bounds, using placement2 for both the arrow and the needed
 * height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;

public final class AlignedPopup extends DimmedPopup {
  public int alignment;
  public Placement placement2;

  public AlignedPopup(Context context) {
    super(context);
  }

  @Override
  protected final void computePlacement(PopupLayoutState info) {
    if (alignment == 0) {
      super.computePlacement(info);
      return;
    }
    Rect rect = new Rect(info.anchorBounds);
    // Example: with anchor 100..400 and offset 120, TOP gives 100..220 and the other alignment
    // gives 280..400. An anchor shorter than the offset keeps its own edges.
    if (alignment == Alignment.TOP)
      rect.bottom = Math.min(rect.bottom, rect.top + info.getOffset(placement2));
    else
      rect.top = Math.max(rect.top, rect.bottom - info.getOffset(placement2));
    applyPlacement(placement2, rect);
  }

}
