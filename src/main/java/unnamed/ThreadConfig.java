package unnamed;

/**
 * How TabController2.openAsync asks for a tab's result (its rendered page).
 */
public final class ThreadConfig {
    /** Waits until the tab's view has been laid out; otherwise the result is null at once. */
    public static final int DEFAULT = 0;
    /** Only an active tab is asked; an inactive one gives null at once. */
    public static final int AFTER_LOAD = 1;
    /** The alternate (zoomed-out) result, asked for even when the page cannot be captured. */
    public static final int ALTERNATE = 2;

    private ThreadConfig() {
    }
}
