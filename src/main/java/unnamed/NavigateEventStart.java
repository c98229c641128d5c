package unnamed;

/**
 * Posted when the bookmarks fragment is attached.
 */
public final class NavigateEventStart {
}
