package unnamed;

/**
 * Which way the fast-scroll button jumps, from the last fling of the page: nowhere (hidden), up
 * to the top, or down to the bottom.
 */
public final class ScrollState {
    public static final int NONE = 1;
    public static final int UP = 2;
    public static final int DOWN = 3;

    private ScrollState() {
    }
}
