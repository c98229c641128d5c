package unnamed;

/**
 * Asks for the browsing history to be cleared.
 */
public final class ClearEvent {
}
