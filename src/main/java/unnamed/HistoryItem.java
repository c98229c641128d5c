package unnamed;

/**
 * An item shown in the history list.
 */
public interface HistoryItem {
    public int getId();

    /**
     * Must be a ViewType value of 1 or more, since the adapter uses getType() - 1 as the view
     * type.
     */
    public int getType();

    /**
     * @return The key this item is grouped by, or null if it is not grouped.
     */
    public String getGroupKey();

    /**
     * Clears any grouping state before the list is rebuilt.
     */
    public void detach();

    /**
     * Removes this item from the history.
     */
    public void remove();
}
