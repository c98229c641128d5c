package unnamed;

/**
 * Told by the history list each time it scrolls.
 */
public interface ScrollCallback {
    void onScrolled();
}
