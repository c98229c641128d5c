package unnamed;

/**
 * Posted when all tabs are closed.
 */
public final class TabsClearedEvent {
}
