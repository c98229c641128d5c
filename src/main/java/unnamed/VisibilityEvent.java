package unnamed;

/**
 * Asks the bottom bar to show.
 */
public final class VisibilityEvent {
}
