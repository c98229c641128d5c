package unnamed;

/**
 * Kinds of rows in the history list. The values start at 1, since the adapter uses a value minus
 * one as the view type and the type index tables are indexed the same way.
 */
public final class ViewType {
    /** A group of visits to one host on one day. */
    public static final int GROUP = 1;
    /** A single visited page. */
    public static final int VISIT = 2;
    /** A plain text row: the day header of a section. */
    public static final int TEXT = 3;

    private static final int[] VALUES = {GROUP, VISIT, TEXT};

    private ViewType() {
    }

    /** All kinds, in value order; a new array on each call. */
    public static int[] values() {
        return VALUES.clone();
    }
}
