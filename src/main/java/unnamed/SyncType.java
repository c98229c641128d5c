package unnamed;

/**
 * Kind of a synced session as the native sync layer numbers it. A negative value is not a kind.
 */
public final class SyncType {
    public static final int UNKNOWN = 0;

    private SyncType() {
    }

    public static int fromValue(int value) {
        return value < 0 ? UNKNOWN : value;
    }
}
