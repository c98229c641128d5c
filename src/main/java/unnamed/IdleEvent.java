package unnamed;

/**
 * Ends one BusyEvent on the start page.
 */
public final class IdleEvent {
}
