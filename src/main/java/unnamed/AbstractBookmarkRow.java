/*
 * Base for rows in the bookmark list. It holds the bookmark item, the controller the row was built
 * with, and whether the row may be selected. The static factories build entry rows and folder
 * rows; entry rows always pass true for selectable. getId turns the item's numeric id into a
 * string.
 */
package unnamed;

public abstract class AbstractBookmarkRow implements BookmarkRowBase {
    public final BookmarkItem item;
    public final BookmarkController manager;
    public final boolean selectable;

    AbstractBookmarkRow(BookmarkItem entry, BookmarkController timeline, boolean selectable) {
        this.item = entry;
        this.manager = timeline;
        this.selectable = selectable;
    }

    static BookmarkEntryRow createEntry(BookmarkEntry entry, BookmarkController timeline) {
        return new BookmarkEntryRow(entry, timeline);
    }

    public static BookmarkFolderRow createFolder(BookmarkFolder folder, BookmarkController timeline, boolean selectable) {
        return new BookmarkFolderRow(folder, timeline, selectable);
    }

    @Override
    public final boolean isSelectable() {
        return selectable;
    }

    @Override
    public final String getId() {
        return String.valueOf(item.getId());
    }
}
