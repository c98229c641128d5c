package unnamed;

/**
 * Which root a BookmarkFolder2 wraps: the user root (which also lists the unsorted node), the
 * bookmarks bar root, or any other folder.
 */
public final class BookmarkRootType {
    public static final int OTHER = 0;
    public static final int USER_ROOT = 1;
    public static final int BAR_ROOT = 2;

    private BookmarkRootType() {
    }
}
