package unnamed;

/**
 * Told of each change to a list item, with a ChangeEvent value.
 */
public interface ItemObserver {
    void onItemChanged(ListItem item, int event);
}
