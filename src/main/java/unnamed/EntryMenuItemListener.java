/*
 * Handles the long-press menu for a single history visit: open it in a tab, copy its URL, or
 * delete it. Delete does not remove the entry here. It passes a DeleteEntryTask to the adapter
 * view's scrollToPosition with a count of zero, and that callback removes the entry.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

final class EntryMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final HistoryItemListener outer;
    final View anchor;
    final HistoryVisit entry;
    final int position;

    EntryMenuItemListener(HistoryItemListener outer, View anchor, HistoryVisit entry, int position) {
        this.outer = outer;
        this.anchor = anchor;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.bookmark_item_open) {
            boolean foreground;
            // Opens in the foreground only when the tab disposition setting is FOREGROUND; any
            // other value opens the tab in the background.
            if (AppServices.getSettings().getTabDisposition()
 == TabVisibility.FOREGROUND) {
                foreground = true;
            } else {
                foreground = false;
            }
            if (!foreground) {
                AppServices.getWebUiManager();
            }
            // The anchor view supplies the context, and TabOpenSource.History tags where the tab
            // came from.
            AndroidUtils.openTab(anchor.getContext(), entry.url, foreground, false, TabOpenSource.History, TabOpenMode.SAME_AS_LAST_ACTIVE);
        } else if (item.getItemId() == R.id.bookmark_item_copy) {
            AndroidUtils.copyToClipboard(entry.url);
        } else if (item.getItemId() == R.id.bookmark_item_delete) {
            HistoryAdapter adapter = outer.adapter;
            HistoryVisit entry = this.entry;
            int position = this.position;
            DeleteEntryTask task = new DeleteEntryTask(this);
            adapter.adapterView.scrollToPosition(position, 0, task);
        }
        // Returns true for every item, including unrecognized ids, so the click is always reported
        // as handled.
        return true;
    }
}
