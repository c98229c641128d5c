package unnamed;

/**
 * Media play state of a tab, as TabController2.setMode stores it (1 inactive, 2 playing, 3
 * suspended).
 */
public final class PageType {
    /** No media plays in the tab. */
    public static final int NONE = 1;
    /** The state of a tab that has reported none: no media. */
    public static final int DEFAULT = NONE;
    /** Media plays in the tab. */
    public static final int PLAYING = 2;

    private PageType() {
    }
}
