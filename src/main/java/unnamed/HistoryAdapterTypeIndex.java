package unnamed;

/**
 * Maps item view types to switch case indices.
 */
public final class HistoryAdapterTypeIndex {
    /**
     * Indexed by view type minus one; slots left unset stay 0 and fall to a switch default.
     */
    public static final int[] mapping = new int[ViewType.values().length];

    static {
        // Each entry is guarded on its own, so one missing constant leaves the others mapped.
        try {
            mapping[ViewType.GROUP - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ViewType.VISIT - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
