/*
 * Keeps list items in a hash map keyed by their long ids, so each id leads to at most one item.
 */
package unnamed;

import java.util.HashMap;

/**
 * A folder's children by their ids.
 */
final class IdIndex {
    private final HashMap<Long, ListItem> items = new HashMap<Long, ListItem>();

    /**
     * Putting an id that is already present replaces its item.
     */
    public final void put(long id, ListItem item) {
        items.put(id, item);
    }

    /**
     * Returns null for an id that was never put or has been removed.
     */
    public final ListItem get(long id) {
        return items.get(id);
    }

    public final void remove(long id) {
        items.remove(id);
    }
}
