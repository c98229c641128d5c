package unnamed;

/**
 * Asks for the cache to be cleared.
 */
public final class ClearCacheEvent {
}
