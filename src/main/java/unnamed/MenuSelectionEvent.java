package unnamed;

/**
 * Posted when a menu item without its own action is selected.
 */
public final class MenuSelectionEvent {
}
