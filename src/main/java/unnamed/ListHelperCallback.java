package unnamed;

/**
 * Scrolls a list or scroll view while a drag rests at its top or bottom edge. EdgeScrollTouchHandler
 * starts it on reaching an edge and stops it on leaving one or when the drag ends.
 */
public interface ListHelperCallback {
    /** Starts scrolling, or turns the scroll under way around; up is toward the top. */
    void startScroll(boolean up);

    void stopScroll();
}
