/*
 * Supplies the anchor rectangle in the same screen coordinates as ViewUtils.getScreenBounds.
 */
package unnamed;

import android.graphics.Rect;

public interface AnchorRectProvider {

    public abstract Rect getAnchorRect();
}
