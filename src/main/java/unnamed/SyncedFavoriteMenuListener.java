/*
 * Handles the folder menu built in SyncedFavoritesFragment.onItemLongClick. The add choice passes
 * the folder to the storage's addFolder and shows a long toast, and the delete choice passes it to
 * the storage's onItemAdded.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Toast;

final class SyncedFavoriteMenuListener implements MenuItem.OnMenuItemClickListener {
    final SyncedFavoritesFragment owner;
    final FolderItem item;

    SyncedFavoriteMenuListener(SyncedFavoritesFragment fragment, FolderItem folder) {
        owner = fragment;
        item = folder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_item_add_folder_synced) {
            AppServices.getStorage().addFolder(item);
            Toast.makeText(owner.getActivity(), 2131362063, Toast.LENGTH_LONG).show();
        } else if (menuItem.getItemId() == R.id.menu_item_delete_synced_folder) {
            AppServices.getStorage().onItemAdded(item);
        }
        // Returns true for every menu item, matched or not, so the click always counts as
        // consumed.
        return true;
    }
}
