/*
 * Kinds of list entries, each with fixed selectable and movable flags; the one-argument
 * constructor leaves movable false. For example, NORMAL is selectable but not movable, and
 * BOOKMARKS_BAR_FOLDER is both.
 */
package unnamed;

public enum BookmarkItemType {
    NORMAL(true),
    PARENT_FOLDER(false, true),
    ANDROID_BOOKMARKS_FOLDER(false, true),
    BOOKMARKS_BAR_FOLDER(true, true),
    ANDROID_BOOKMARK(false),
    HEADER(false, true);

    public final boolean selectable;
    public final boolean movable;

    private BookmarkItemType(boolean selectable, boolean movable) {
        this.selectable = selectable;
        this.movable = movable;
    }

    private BookmarkItemType(boolean selectable) {
        this(selectable, false);
    }
}
