package unnamed;

/**
 * Posted when the menu button of a bar is pressed.
 */
public final class MenuEvent {
}
