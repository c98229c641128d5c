package unnamed;

/**
 * Where a fetched response may be kept: nowhere, or in the in-memory response cache.
 */
public final class CacheLocation {
    public static final int NONE = 0;
    public static final int MEMORY = 1;

    private CacheLocation() {
    }
}
