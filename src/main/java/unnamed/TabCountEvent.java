package unnamed;

/**
 * Posted when the tab count button is pressed.
 */
public final class TabCountEvent {
}
