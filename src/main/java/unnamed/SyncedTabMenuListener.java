/*
 * Long-press menu handler for a synced tab: open passes the stored string to AndroidUtils.openTab,
 * copy puts it on the clipboard.
 */
package unnamed;

import android.view.MenuItem;

final class SyncedTabMenuListener implements MenuItem.OnMenuItemClickListener {
    final SyncedTabsFragment fragment;
    final String title;

    SyncedTabMenuListener(SyncedTabsFragment fragment, String str) {
        this.fragment = fragment;
        this.title = str;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.grid_item_open) {
            AndroidUtils.openTab(this.fragment.getActivity(), this.title, false, true, TabOpenSource.SyncedTab, TabOpenMode.SAME_AS_LAST_ACTIVE);
        } else if (item.getItemId() == R.id.grid_item_copy) {
            AndroidUtils.copyToClipboard(this.title);
        }
        // Every item id, matched or not, counts as consumed.
        return true;
    }
}
