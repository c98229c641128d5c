package unnamed;

/**
 * Asks the main activity to reset its layout and leave fullscreen.
 */
public final class ResetLayoutEvent {
}
