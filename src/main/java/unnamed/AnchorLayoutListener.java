/*
 * Global layout callback that keeps a popup's anchor rectangle current. It unregisters itself once
 * removeFromParent has cleared the popup's anchor.
 */
package unnamed;

import android.view.ViewTreeObserver;

final class AnchorLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public final void onGlobalLayout() {
        if (popup.anchor == null)
            popup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        else
            popup.updateAnchorRect();
    }

    final PopupBase popup;

    AnchorLayoutListener(PopupBase popupbase) {
        popup = popupbase;
    }
}
