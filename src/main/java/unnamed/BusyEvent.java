package unnamed;

/**
 * Start page work has begun; the start page dims until the matching IdleEvent.
 */
public final class BusyEvent {
}
