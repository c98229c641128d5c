package unnamed;

/**
 * Asks the main activity to refresh its layout.
 */
public final class LayoutChangedEvent {
}
