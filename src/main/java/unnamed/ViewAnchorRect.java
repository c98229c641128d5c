/*
 * Anchor provider that reports a view's current screen bounds on every call; PopupBase.anchorTo
 * creates one to follow that view.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

final class ViewAnchorRect
    implements AnchorRectProvider {

    final View view;
    final PopupBase popup;

    ViewAnchorRect(PopupBase popupbase, View view1) {
        popup = popupbase;
        view = view1;
    }

    @Override
    public final Rect getAnchorRect() {
        return ViewUtils.getScreenBounds(view);
    }

}
