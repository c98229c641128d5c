package unnamed;

/**
 * Listener a history panel may hold for the number of rows of its list; the panel's
 * createView checks for one after building the adapter.
 */
public interface ItemCountListener {
}
