/*
 * Completion for a reorder slide. Unless the drag listener's skipDrop is set, it moves the item to
 * the stored position through the controller, with isDropping true only for the duration of that
 * call.
 */
package unnamed;

import java.util.List;

final class DropCallback implements ItemsCallback {
    final BookmarkDragListener panel;
    final BookmarkItemWrapper item;
    final int position;

    DropCallback(BookmarkDragListener panel, BookmarkItemWrapper item, int position) {
        this.panel = panel;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onComplete(List list) {
        if (!panel.skipDrop) {
            panel.isDropping = true;
            panel.manager.moveItemAt(item.item, position);
            panel.isDropping = false;
        }
    }
}
