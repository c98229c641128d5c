/*
 * Case table for HistoryItemListener's switches, indexed by view type minus one.
 */
package unnamed;

/**
 * Maps item view types to switch case indices.
 */
final class ItemListenerTypeIndex {
    /**
     * Sized by the number of ViewType values; an unmapped type keeps 0 and reaches the default
     * case.
     */
    static final int[] mapping = new int[ViewType.values().length];

    static {
        // Each NoSuchFieldError catch lets the table load even if a ViewType constant is missing
        // at run time.
        try {
            mapping[ViewType.GROUP - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ViewType.VISIT - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ViewType.TEXT - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
