package unnamed;

/**
 * A tab's navigation history as a list of entries: the backend's live history, a saved one, or a
 * wrapper over either.
 */
public interface TabStack {
    /** Number of entries. */
    int size();

    /** The entry at position, 0 being the oldest. */
    TabEntry entryAt(int position);

    /** Position of the current entry. */
    int currentIndex();
}
