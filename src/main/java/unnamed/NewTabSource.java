package unnamed;

/**
 * Where a navigation opens: the values of NavigationParams.tabPlacement. NavigationParams.shouldOpenNewTab
 * tells the first three apart; the two named after their users share a value with one of them.
 */
final class NewTabSource {
    /** Loads in the current tab; a new tab only when there is none. */
    static final int CURRENT_TAB = 0;
    /** Always opens a new tab. */
    static final int NEW_TAB = 1;
    /** Reuses the current tab while it has not navigated, else opens a new tab. */
    static final int NEW_TAB_IF_NAVIGATED = 2;
    /**
     * External intents and the start page: a fresh tab is reused, a navigated one is kept (an
     * external link that opens a new tab lets MainEventHandler return to the old one on close).
     */
    static final int DEFAULT = NEW_TAB_IF_NAVIGATED;
    /** Opening bookmarks: one tab per bookmark (MoveItemsRunnable). */
    static final int BOOKMARK = NEW_TAB;

    private NewTabSource() {}
}
