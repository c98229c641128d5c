package unnamed;

/**
 * Asks the app to free memory as on a system low-memory call.
 */
public final class LowMemoryEvent {
}
