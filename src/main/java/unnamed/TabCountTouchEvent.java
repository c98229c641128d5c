package unnamed;

/**
 * Posted when the tab count button is touched.
 */
public final class TabCountTouchEvent {
}
