/*
 * Finishes a drag reorder by moving the dragged item into the target folder. The item's selected
 * flag is set only while the move call runs.
 */
package unnamed;

import java.util.List;

final class ReorderCallback implements ItemsCallback {

    final BookmarkDragListener owner;
    final BookmarkItemWrapper item;
    final BookmarkFolder folder;

    ReorderCallback(BookmarkDragListener owner, BookmarkItemWrapper item, BookmarkFolder folder) {
        this.owner = owner;
        this.item = item;
        this.folder = folder;
    }

    @Override
    public final void onComplete(List results) {
        item.selected = true;
        owner.manager.moveItemInto(item.item, folder);
        item.selected = false;
    }
}
