package unnamed;

import java.util.Collection;

/**
 * Callbacks for changes in the bookmark tree. The plural variants carry several entries that were
 * moved together.
 */
public interface BookmarkListener {
    void onChanged();

    void onItemMoved(BookmarkEntry entry, BookmarkParent folder);

    void onItemMovedFromTo(BookmarkEntry entry, BookmarkParent from, BookmarkParent to);

    void onFolderChanged(BookmarkParent folder);

    void onItemsMoved(Collection entries, BookmarkParent folder);

    void onItemsMovedFromTo(Collection entries, BookmarkParent from, BookmarkParent to);

    void onItemAdded(BookmarkEntry entry, BookmarkParent folder);

    void onItemRemoved(BookmarkEntry entry, BookmarkParent folder);
}
