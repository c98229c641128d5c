package unnamed;

/**
 * Posted when the memory check is done.
 */
public final class MemoryCheckEvent {
}
