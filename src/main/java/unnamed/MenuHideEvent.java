package unnamed;

/**
 * Posted when a menu hides.
 */
public final class MenuHideEvent {
}
