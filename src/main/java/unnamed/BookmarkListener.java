/*
 * Callbacks for changes in the bookmark tree, registered through BookmarkController.addListener:
 * single and batch moves with or without the source folder, additions, removals, folder changes,
 * and a general change signal.
 */
package unnamed;

import java.util.Collection;

public interface BookmarkListener {
    void onChanged();

    void onItemMoved(BookmarkItem entry, BookmarkFolder folder);

    void onItemMovedFromTo(BookmarkItem entry, BookmarkFolder from, BookmarkFolder to);

    void onFolderChanged(BookmarkFolder folder);

    void onItemsMoved(Collection<BookmarkItem> entries, BookmarkFolder folder);

    void onItemsMovedFromTo(Collection<BookmarkItem> entries, BookmarkFolder from, BookmarkFolder to);

    void onItemAdded(BookmarkItem entry, BookmarkFolder folder);

    void onItemRemoved(BookmarkItem entry, BookmarkFolder folder);
}
