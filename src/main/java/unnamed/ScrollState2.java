package unnamed;

/**
 * State of a FlingScroller: finished (at rest on its final position), scrolling (a fixed-time
 * startScroll run through the interpolator) or flinging (driven by its two splines).
 */
public final class ScrollState2 {
    public static final int FINISHED = 1;
    public static final int SCROLLING = 2;
    public static final int FLINGING = 3;

    private ScrollState2() {
    }
}
