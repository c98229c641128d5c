/*
 * Runs after rows are animated out by replaceFolder. It marks the wrappers selected, removes their
 * bookmarks from the store and moves them into the target folder, then clears the flag. The target
 * is fixed when the callback is built.
 */
package unnamed;

import java.util.List;

final class MoveItemsCallback implements ItemsCallback {
    final BookmarksFragment fragment;
    final BookmarkFolder target;

    MoveItemsCallback(BookmarksFragment fragment, BookmarkFolder moveTarget) {
        this.fragment = fragment;
        target = moveTarget;
    }

    @Override
    public final void onComplete(List items) {
        for (Object item : items) {
            ((BookmarkItemWrapper) item).selected = true;
        }

        final List bookmarkItems = AndroidUtils.toBookmarkItems(items);
        AndroidUtils.removeAll(bookmarkItems, fragment.bookmarks);
        fragment.bookmarks.moveItemsInto(bookmarkItems, this.target);

        for (Object item : items) {
            ((BookmarkItemWrapper) item).selected = false;
        }
    }
}
