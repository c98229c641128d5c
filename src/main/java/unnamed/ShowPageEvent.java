package unnamed;

/**
 * Asks for the page to be shown.
 */
public final class ShowPageEvent {
}
