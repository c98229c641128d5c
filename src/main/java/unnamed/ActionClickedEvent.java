package unnamed;

/**
 * Posted when an action item of the start page is clicked.
 */
public final class ActionClickedEvent {
}
