/*
 * Receives the folder picked in the picker opened by editSelection. When moveAll is true, each
 * selected item moves directly and the adapter is invalidated. Otherwise replaceFolder animates
 * the selection into the folder and skips it if that folder is the current one. Both paths end in
 * NORMAL, which clears the selection.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

final class MoveToFolderCallback extends BookmarkPredicate {
    final BookmarksFragment fragment;
    final boolean moveAll;

    MoveToFolderCallback(final BookmarksFragment fragment, List items, boolean moveInto) {
        super(items);
        this.fragment = fragment;
        this.moveAll = moveInto;
    }

    @Override
    public final void onResult(final Object item) {
        BookmarkFolderRow result = (BookmarkFolderRow) item;

        if (moveAll) {
            // Move each selected item into the chosen folder.
            for (Object selected : Collections.unmodifiableList(fragment.selection.items)) {
                BookmarkItemWrapper selectedItem = (BookmarkItemWrapper) selected;
                fragment.bookmarks.moveItemInto(selectedItem.item, (BookmarkFolder) result.item);
            }

            // Refresh adapter.
            fragment.getAdapter2().invalidate();
        } else {
            // Move into chosen folder.
            BookmarksFragment.replaceFolder(fragment, (BookmarkFolder) result.item);
        }

        fragment.setMode(BookmarkMode.NORMAL);
    }
}
