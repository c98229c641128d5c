package unnamed;

/**
 * Posted on every tap on a button of the bottom navigation bar.
 */
public final class BottomBarTapEvent {
}
