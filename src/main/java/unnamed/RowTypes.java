package unnamed;

/**
 * View types of picker rows (BookmarkRowBase.getViewType). ItemComparator sorts FOLDER rows first.
 */
public final class RowTypes {
    public static final int ROOT = 0;
    public static final int FOLDER = 1;
    public static final int ENTRY = 2;
    public static final int PARENT = 3;

    private RowTypes() {
    }
}
