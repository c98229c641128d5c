package unnamed;

/**
 * Ends one ShowEvent on the start page.
 */
public final class HideEvent {
}
