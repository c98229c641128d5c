package unnamed;

/**
 * Base row holding an entry, the timeline it came from and a selectable flag fixed at
 * construction.
 */
public abstract class AbstractBookmarkRow implements BookmarkRowBase {
    public final BookmarkEntry item;
    public final Timeline manager;
    public final boolean selectable;

    AbstractBookmarkRow(BookmarkEntry entry, Timeline timeline, boolean selectable) {
        this.item = entry;
        this.manager = timeline;
        this.selectable = selectable;
    }

    static BookmarkEntryRow createEntry(TimelineRange entry, Timeline timeline) {
        return new BookmarkEntryRow(entry, timeline);
    }

    static BookmarkFolderRow createFolder(BookmarkParent folder, Timeline timeline, boolean selectable) {
        return new BookmarkFolderRow(folder, timeline, selectable);
    }

    @Override
    public final boolean isSelectable() {
        return selectable;
    }

    @Override
    public final String getId() {
        // Rows over entries with the same id share this text id.
        return String.valueOf(item.getId());
    }
}
