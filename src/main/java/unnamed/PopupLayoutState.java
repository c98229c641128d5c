/*
 * Per-measure scratch values shared between PopupBase.onMeasure, which fills them, and
 * computePlacement, which reads them. All coordinates are in the popup's padded local space.
 */
package unnamed;

import android.graphics.Rect;

public final class PopupLayoutState {
  public int viewportWidth;
  public int viewportHeight;
  public int contentWidth;
  public int offsetY;
  public int aboveHeight;
  public int belowHeight;
  public final Rect anchorBounds;
  final PopupBase owner;

  protected PopupLayoutState(PopupBase popup) {
    owner = popup;
    anchorBounds = new Rect();
  }

  /**
   * Height a placement needs: content height plus arrow height minus the arrow's overlap, such as
   * 100 + 12 − 4 = 108 for BELOW; NONE has no arrow. A null placement throws in the switch.
   */
  public final int getOffset(Placement placement) {
    int i;
    switch (placement) {
    case NONE:
      i = offsetY;
      break;

    case ABOVE:
      i = offsetY + aboveHeight - ((PopupBase) (owner)).topPadding;
      break;

    case BELOW:
      i = offsetY + belowHeight - ((PopupBase) (owner)).bottomPadding;
      break;

    default:
      throw new IllegalArgumentException(placement + " is not supported");
    }
    return i;
  }

  public final int getSpaceBelowAnchor() {
    return viewportHeight - anchorBounds.bottom;
  }

  /**
   * Full width when the content is at least as wide as the viewport; otherwise centered on the
   * anchor, then slid inside. With viewport 300, content 200 and an anchor at 250, 40 wide, this
   * gives 170..370, shifted to 100..300.
   */
  final void fitHorizontally(Rect rect) {
    if (contentWidth >= viewportWidth) {
      rect.left = 0;
      rect.right = viewportWidth;
    } else {
      rect.left =  anchorBounds.left + (anchorBounds.width() - contentWidth) / 2;
      rect.right = rect.left + contentWidth;

      if (rect.left < 0)
        rect.offset(-rect.left, 0);
      else
      if (rect.right > viewportWidth)
        rect.offset(viewportWidth - rect.right, 0);
    }
  }

  /**
   * The rect ends at the anchor top and is clipped at 0, so it can be shorter than getOffset.
   */
  public final Rect getPlacementRect(Placement placement) {
    Rect rect = new Rect();
    fitHorizontally(rect);
    rect.bottom = anchorBounds.top;
    rect.top = Math.max(rect.bottom - getOffset(placement), 0);
    return rect;
  }
}
