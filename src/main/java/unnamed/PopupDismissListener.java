/*
 * Clears the controller's popup reference when the popup window closes, so hasPopup turns false
 * and show can create a fresh popup.
 */
package unnamed;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SearchBoxController controller;

    PopupDismissListener(SearchBoxController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss() {
        controller.popup = null;
    }
}
