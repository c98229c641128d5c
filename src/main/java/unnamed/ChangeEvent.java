package unnamed;

/**
 * What changed about a list item, as ListItem.dispatch reports it to its ItemObservers: a folder
 * reports ADDED, REMOVED and MOVED for its children; TITLE_CHANGED, URL_CHANGED and UPDATED (the
 * thumbnail) mirror the native change mask; STATE_CHANGED is a new drag state.
 */
public final class ChangeEvent {
    public static final int
            ADDED = 1,
            REMOVED = 2,
            MOVED = 3,
            TITLE_CHANGED = 4,
            URL_CHANGED = 5,
            UPDATED = 6,
            STATE_CHANGED = 7;
}
