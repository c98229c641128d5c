package unnamed;

/**
 * Asks the main activity to close its overlays for a toolbar update.
 */
public final class ToolbarUpdateEvent {
}
