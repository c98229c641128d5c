package unnamed;

/**
 * Told by an ObservableScrollView each time its scroll position moves, with the new and the old
 * offsets.
 */
public interface ScrollOffsetListener {
    void onScrollOffset(int left, int top, int oldLeft, int oldTop);
}
