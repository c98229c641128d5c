package unnamed;

/**
 * A view scrolled by a FlingGestureListener: a horizontal position with its range and page size,
 * and a vertical offset with its range and page size.
 */
public interface ScrollTarget {
    /** Largest horizontal position. */
    int getScrollRange();

    /** Largest vertical offset. */
    int getScrollViewport();

    /** Current horizontal position. */
    int getScrollPosition();

    /** Current vertical offset. */
    int getScrollOffset();

    /** Horizontal page size that a fling snaps to; 1 or less means no snapping. */
    int getScrollItemSize();

    /** Vertical page size that a fling snaps to; 1 or less means no snapping. */
    int getScrollExtent();

    void requestRedraw();

    void setScrollPosition(int pos, int offset);

    void handleTap(float x, float y);
}
