package unnamed;

/**
 * Listener a history panel may hold for the number of rows of its list; the panel's
 * createView tells it the count after building the adapter.
 */
public interface ItemCountListener {
    void onCountChanged(int count);
}
