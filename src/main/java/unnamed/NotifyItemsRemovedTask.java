/*
 * Deletes a whole history group by calling remove on each of its children. It runs as the scroll
 * callback for the group menu's delete item.
 */
package unnamed;

import java.util.Iterator;

final class NotifyItemsRemovedTask implements Runnable {
    final GroupMenuItemListener parent;

    NotifyItemsRemovedTask(GroupMenuItemListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Iterator iterator = parent.group.children.iterator();
        while (iterator.hasNext()) {
            ((HistoryItem) iterator.next()).remove();
        }
    }
}
