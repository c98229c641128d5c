package unnamed;

/**
 * Start page content is being shown; the start page dims until the matching HideEvent.
 */
public final class ShowEvent {
}
