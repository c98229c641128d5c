package unnamed;

/**
 * Asks for the private browsing data to be cleared.
 */
public final class ClearPrivateDataEvent {
}
