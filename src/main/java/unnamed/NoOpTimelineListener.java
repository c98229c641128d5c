/*
 * Bookmark listener whose every callback is empty, so subclasses override only the events they
 * need.
 */
package unnamed;

import java.util.Collection;

public class NoOpTimelineListener implements BookmarkListener {
    @Override
    public void onChanged() {
    }

    @Override
    public void onItemAdded(BookmarkItem item, BookmarkFolder folder) {
    }

    /**
     * Final, so subclasses cannot react to removals through this method.
     */
    @Override
    public final void onItemRemoved(BookmarkItem item, BookmarkFolder folder) {
    }

    /**
     * Final as well; folder changes cannot be handled by overriding here.
     */
    @Override
    public final void onFolderChanged(BookmarkFolder folder) {
    }

    @Override
    public void onItemMovedFromTo(BookmarkItem item, BookmarkFolder from, BookmarkFolder to) {
    }

    @Override
    public void onItemsMovedFromTo(Collection<BookmarkItem> items, BookmarkFolder from, BookmarkFolder to) {
    }

    @Override
    public void onItemMoved(BookmarkItem item, BookmarkFolder folder) {
    }

    @Override
    public void onItemsMoved(Collection<BookmarkItem> items, BookmarkFolder folder) {
    }
}
