package unnamed;

/**
 * One entry of a TabStack.
 */
public interface TabEntry {
    /** Key of the entry in the tab's per-entry maps (views, search extras, icons). */
    int index();

    /** The URL loaded for the entry. */
    String url();

    /** The original (virtual) URL of the entry; may be empty. */
    String title();

    /** The page title shown for the entry. */
    String displayTitle();

    /** The favicon bytes kept for the entry, or null. */
    byte[] iconData();

    /** Encoded page state (scroll position, form data), or null when none is kept. */
    byte[] pageState();

    boolean isValid();
}
