package unnamed;

/**
 * Values of the start_page_tabs setting. The constants start at 1; the setting stores the index
 * into getPageModes(), that is the constant minus 1.
 */
public final class PageMode {
    /** The plain start page; the news SDK starts at once. */
    public static final int DEFAULT = 1;
    /** The start page with its tabs; the news SDK is started only when activated. */
    public static final int TABS = 2;

    private static final int[] pageModes = { DEFAULT, TABS };

    private PageMode() {
    }

    /**
     * Indexed by the stored setting. A copy, so callers cannot change the table.
     */
    public static int[] getPageModes() {
        return pageModes.clone();
    }
}
