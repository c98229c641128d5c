package unnamed;

/**
 * Asks the main activity to clear its state.
 */
public final class ClearStateEvent {
}
