/*
 * Pairs a bookmark item with a list-entry type, plus mutable highlight, selection and drag fields
 * for display in the list. The type picks titles and decides the drag and open rules; equality
 * uses the type and the item id.
 */
package unnamed;

import android.content.res.Resources;

public class BookmarkItemWrapper {
    public boolean highlighted;
    public BookmarkAnimation dragDelegate;
    public BookmarkItem item;
    public final BookmarkItemType type;
    boolean selected;

    BookmarkItemWrapper(BookmarkItem newItem, BookmarkItemType newType) {
        this.item = newItem;
        this.type = newType;
    }

    public static BookmarkItemWrapper create(BookmarkItem newItem) {
        return new BookmarkItemWrapper(newItem, BookmarkItemType.NORMAL);
    }

    public int getTitleResId() {
        int titleResId;
        switch (this.type) {
            case ANDROID_BOOKMARKS_FOLDER:
                titleResId = R.string.bookmarks_android;
                break;
            case BOOKMARKS_BAR_FOLDER:
                titleResId = R.string.bookmarks_quick_access;
                break;
            case PARENT_FOLDER:
                titleResId = R.string.bookmarks_parent_folder;
                break;
            default:
                // The default covers NORMAL, ANDROID_BOOKMARK and HEADER; AndroidBookmarkItem
                // replaces the whole method.
                titleResId = !isFolder() ? R.string.bookmarks_page_entry : R.string.bookmarks_folder_entry;
                break;
        }
        return titleResId;
    }

    public final boolean isFolder() {
        return this.item.isFolder();
    }

    public final String getTitle(Resources res) {
        // Parent-folder rows show a fixed back label. Other types are cast by isFolder, so a
        // folder item must be a BookmarkFolder and any other item a BookmarkEntry.
        return this.type == BookmarkItemType.PARENT_FOLDER ? res.getString(R.string.dropdown_back) : isFolder() ? AndroidUtils.getFolderTitle((BookmarkFolder) this.item, res) : AndroidUtils.getDisplayTitle((BookmarkEntry) this.item);
    }

    public final boolean isDraggable() {
        // Types not flagged movable are draggable, and so is BOOKMARKS_BAR_FOLDER: NORMAL and
        // ANDROID_BOOKMARK qualify, while PARENT_FOLDER, ANDROID_BOOKMARKS_FOLDER and HEADER do
        // not.
        return !this.type.movable || this.type == BookmarkItemType.BOOKMARKS_BAR_FOLDER;
    }

    /**
     * Only folders can open, and the Android bookmarks folder is excluded.
     */
    public final boolean canOpen() {
        return isFolder() && this.type != BookmarkItemType.ANDROID_BOOKMARKS_FOLDER;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            if (!(obj instanceof BookmarkItemWrapper)) {
                result = false;
            } else {
                BookmarkItemWrapper other = (BookmarkItemWrapper) obj;
                // Two wrappers are equal when the type and item id match, even if they wrap
                // different item objects.
                if (this.type != other.type) {
                    result = false;
                } else if (this.item.getId() != other.item.getId()) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return (this.type.hashCode() * 31) + this.item.hashCode();
    }
}
