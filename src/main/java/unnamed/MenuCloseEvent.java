package unnamed;

/**
 * Asks the main activity to close the menu.
 */
public final class MenuCloseEvent {
}
