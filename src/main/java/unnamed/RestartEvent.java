package unnamed;

/**
 * Asks the browser to restart.
 */
public final class RestartEvent {
}
