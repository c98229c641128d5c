/*
 * Int constants SWIPE and SCROLL, numbered from 1.
 */
package unnamed;

public final class SwipeMode {
    public static final int
            SWIPE = 1,
            SCROLL = 2;
}
