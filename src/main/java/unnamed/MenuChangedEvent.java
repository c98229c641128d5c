package unnamed;

/**
 * Asks the main activity to refresh its menu.
 */
public final class MenuChangedEvent {
}
