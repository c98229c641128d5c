/*
 * Receives rows committed by the undo holder and removes their bookmarks from the store. While the
 * removal runs, each wrapper's selected flag is set, and it is cleared afterwards. If any
 * committed row was a folder and the current folder is a closed BookmarkFolder2 left with no
 * children, the adapter is invalidated. For example, committing one folder that empties such a
 * folder triggers this.
 */
package unnamed;

import java.util.List;

final class ItemsChangeListener implements UndoEventListener {
    final BookmarksFragment fragment;
    final FragmentBookmarkListAdapter adapter;

    ItemsChangeListener(BookmarksFragment fragment, FragmentBookmarkListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onItemsCommitted(final List items) {
        final List bookmarkItems = AndroidUtils.toBookmarkItems(items);
        boolean needsAnimation = false;

        for (BookmarkItemWrapper item : (List<BookmarkItemWrapper>) items) {
            item.selected = true;
            needsAnimation = needsAnimation | item.isFolder();
        }

        this.fragment.bookmarks.removeItems(bookmarkItems);
        for (BookmarkItemWrapper item : (List<BookmarkItemWrapper>) items) {
            item.selected = false;
        }

        BookmarkFolder currentFolder = adapter.currentFolder;
        if (needsAnimation && !currentFolder.isOpen() && currentFolder instanceof BookmarkFolder2 &&
                ((BookmarkFolder2) currentFolder).getChildCount() == 0) {
            adapter.invalidate();
        }
    }
}
