package unnamed;

/**
 * Posted when the bookmarks fragment is detached.
 */
public final class NavigateEventStop {
}
