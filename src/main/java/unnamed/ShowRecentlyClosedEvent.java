package unnamed;

/**
 * Asks for the recently closed tabs dialog.
 */
public final class ShowRecentlyClosedEvent {
}
