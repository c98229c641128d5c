/*
 * Handles a click on one ItemsDialogFragment row: the item's checked state flips first, then the
 * item's own listener and then the dialog's menuItemClickListener run, and a true result from
 * either dismisses the dialog.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

final class CheckableItemClickListener implements View.OnClickListener {
    final ItemsDialogFragment dialog;
    final MenuItem menuItem;

    CheckableItemClickListener(ItemsDialogFragment itemsDialogFragment, MenuItem menuItem) {
        dialog = itemsDialogFragment;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        // Clicks arriving while the fragment is detached, not added or being removed do nothing.
        if (!dialog.isDetached() && dialog.isAdded() && !dialog.isRemoving()) {
            boolean shouldDismiss = false;
            if (menuItem.isCheckable()) {
                menuItem.setChecked(!menuItem.isChecked());
            }
            // The cast throws ClassCastException for any MenuItem that is not a MenuItemImpl.
            MenuItemImpl menuItemImpl = (MenuItemImpl) menuItem;
            if (menuItemImpl.clickListener != null && menuItemImpl.clickListener.onMenuItemClick(menuItemImpl)) {
                shouldDismiss = true;
            }
            if (shouldDismiss) {
                dialog.dismissDialog();
            }
            if (dialog.menuItemClickListener != null && dialog.menuItemClickListener.onMenuItemClick(menuItemImpl)) {
                dialog.dismissDialog();
            }
        }
    }
}
