package unnamed;

/**
 * Asks the main activity to add a home-screen shortcut for the active tab.
 */
public final class AddShortcutEvent {
}
