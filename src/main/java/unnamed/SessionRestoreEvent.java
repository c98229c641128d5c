package unnamed;

/**
 * Asks for the synced tabs to be requested again.
 */
public final class SessionRestoreEvent {
}
