package unnamed;

/**
 * A scrolling view that tells whether it can scroll further up or down; EdgeScrollTouchHandler
 * asks it before scrolling at an edge.
 */
public interface ScrollStateProvider {
	boolean canScrollUp();

	boolean canScrollDown();
}
