package unnamed;

/**
 * Notified when the scroll offset of a start page item changes.
 */
public interface ScrollListener2 {
    
    /**
     * Called upon scroller offset changes.
     *
     * @param offset Actual offset value.
     * @param min Minimum value.
     * @param max Maximum value.
     */
    void onScroll(int offset, int min, int max);
}
