/*
 * Clears the controller's dropdown reference when the suggestion popup closes, so hasDropdown
 * reports false and the next showDropdown builds a new one.
 */
package unnamed;

import android.widget.PopupWindow;

final class DropdownDismissListener implements PopupWindow.OnDismissListener {
    final SearchBoxController controller;

    DropdownDismissListener(SearchBoxController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss() {
        controller.dropdown = null;
    }
}
