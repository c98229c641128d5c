package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * A group of history visits with the same key.
 */
public final class HistoryGroup implements HistoryItem {
    public final LinkedList children;
    /**
     * Whether the group is expanded.
     */
    public boolean expanded;
    final HistoryAdapter adapter;
    final String key;
    private final int position;
    long maxTime;
    long minTime;

    /**
     * Constructs a HistoryGroup.
     *
     * @param nm              the name of the group.
     * @param adapterPosition the index of the day section the group belongs to.
     */
    public HistoryGroup(HistoryAdapter adapter, String nm, int adapterPosition) {
        this.adapter = adapter;
        // Starts at the extremes so that the first child sets both. Children at 100 and 40 give
        // min 40 and max 100.
        maxTime = Long.MIN_VALUE;
        minTime = Long.MAX_VALUE;

        children = new LinkedList();

        key = nm;
        position = adapterPosition;
    }

    /**
     * @return The id of the group, from its key and section.
     */
    @Override
    public int getId() {
        // The same key in different day sections gets different ids. The product may wrap on
        // overflow.
        return key.hashCode() * 31 + position;
    }

    @Override
    public int getType() {
        return ViewType.GROUP;
    }

    /**
     * Adds a visit to the group.
     *
     * @param entry the visit
     */
    public void addChild(HistoryItem entry) {
        // Only HistoryVisit children are accepted. Anything else throws ClassCastException.
        HistoryVisit histEntry = (HistoryVisit) entry;
        final long time = histEntry.visitTime;

        if (time > maxTime) {
            maxTime = time;
        }
        if (time < minTime) {
            minTime = time;
        }

        histEntry.group = this;
        children.add(entry);
    }

    /**
     * @return The key of the group.
     */
    @Override
    public String getGroupKey() {
        return key;
    }

    @Override
    public void detach() {
        // Collapses the group. The adapter restores expansion from expandedKeys.
        if (expanded) {
            expanded = false;
        }
    }

    @Override
    public void remove() {
        // Removing a group removes each child visit from the history.
        Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            ((HistoryItem) iterator.next()).remove();
        }
    }
}
