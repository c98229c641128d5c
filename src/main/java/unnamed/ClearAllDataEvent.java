package unnamed;

/**
 * Asks for the browsing data, private browsing data included, to be cleared.
 */
public final class ClearAllDataEvent {
}
