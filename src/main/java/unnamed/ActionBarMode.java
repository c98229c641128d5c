package unnamed;

/**
 * The modes of the top action bar, as ActionBar.setMode takes them. The values start at 1, so a
 * switch table can be indexed with mode - 1.
 */
public final class ActionBarMode {
    public static final int NORMAL = 1;
    /** The bar is dimmed while a page loads over a saved page. */
    public static final int DIMMED = 2;
    public static final int FIND_IN_PAGE = 3;
    public static final int TAB_BAR = 4;
    public static final int OVERLAY = 5;
    public static final int SAVED_PAGE = 6;
    public static final int DISCOVER = 7;
    public static final int EDITING = 8;

    private ActionBarMode() {
    }
}
