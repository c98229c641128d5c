/*
 * Handles the long-press menu for a history group; only the delete item does anything.
 */
package unnamed;

import android.view.MenuItem;

final class GroupMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final HistoryItemListener listener;
    final HistoryGroup group;
    final int position;

    GroupMenuItemListener(HistoryItemListener listener, HistoryGroup group, int position) {
        this.listener = listener;
        this.group = group;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.bookmark_item_delete) {
            HistoryAdapter adapter = listener.adapter;
            HistoryGroup group = this.group;
            int position = this.position;
            // When scrollToPosition invokes this task, it removes every child of the group.
            NotifyItemsRemovedTask task = new NotifyItemsRemovedTask(this);
            // An expanded group shows its child rows, so their count is passed; a collapsed group
            // passes zero. Example: an expanded group with 3 children passes 3.
            if (group.expanded) {
                adapter.adapterView.scrollToPosition(position, group.children.size(), task);
            } else {
                adapter.adapterView.scrollToPosition(position, 0, task);
            }
        }
        // Always reports the click as handled, even for items other than delete.
        return true;
    }
}
