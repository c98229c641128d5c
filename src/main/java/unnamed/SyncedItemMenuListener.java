/*
 * Handles the item menu from SyncedFavoritesFragment.showItemMenu. Open passes the item's
 * description to AndroidUtils.openTab, share posts a StringPair of title and description, copy
 * puts the description on the clipboard, and delete passes the item to the storage's onItemAdded.
 */
package unnamed;

import android.view.MenuItem;

final class SyncedItemMenuListener implements MenuItem.OnMenuItemClickListener {
    final SyncedFavoritesFragment owner;
    final ListItem item;

    SyncedItemMenuListener(SyncedFavoritesFragment fragment, ListItem listItem) {
        owner = fragment;
        item = listItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        String description = item.getDescription();
        String title = item.getTitle();

        if (menuItem.getItemId() == R.id.menu_item_open_in_synced) {
            AndroidUtils.openTab(owner.getActivity(), description, false, true, TabOpenSource.SyncedFavorite,
                    TabOpenMode.SAME_AS_LAST_ACTIVE);

        } else if (menuItem.getItemId() == R.id.menu_item_share_synced) {
            EventBus.post(new StringPair(title, description));
        } else if (menuItem.getItemId() == R.id.menu_item_copy_synced) {
            AndroidUtils.copyToClipboard(description);
        } else if (menuItem.getItemId() == R.id.menu_item_delete_synced) {
            AppServices.getStorage().onItemAdded(item);
        }

        // Returns true for every menu item, including ones not matched above.
        return true;
    }
}
