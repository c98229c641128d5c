/*
 * Wraps a bookmark item with type ANDROID_BOOKMARK and picks one of two title strings using the
 * primaryTitle flag fixed at construction.
 */
package unnamed;

final class AndroidBookmarkItem extends BookmarkItemWrapper {
    private final boolean primaryTitle;

    AndroidBookmarkItem(BookmarkItem item, boolean primaryTitle) {
        super(item, BookmarkItemType.ANDROID_BOOKMARK);
        this.primaryTitle = primaryTitle;
    }

    @Override
    public final int getTitleResId() {
        return primaryTitle ? R.string.bookmarks_page_entry : R.string.bookmarks_secondary_item;
    }
}
