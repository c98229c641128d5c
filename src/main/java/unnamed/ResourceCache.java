package unnamed;

/**
 * The app-wide cache of decoded images (search engine icons, scaled bitmaps, tile thumbnails),
 * keyed by the callers' key objects and holding the most recently used entries. batchDepth counts
 * nested batches of lookups (a grid layout pass).
 */
public final class ResourceCache {
    /** Entries kept before the least recently used one is dropped. */
    private static final int MAX_ENTRIES = 64;

    private static ResourceCache instance;

    public final ResourceStore store = new ResourceStore(MAX_ENTRIES);

    public int batchDepth;
    /**
     * Stale entries met during a batch stay until it ends: pendingKey holds the first one, and
     * pendingFlush is set once a second key is met, so the whole store is flushed instead.
     */
    public boolean pendingFlush;
    public Object pendingKey;

    private ResourceCache() {
    }

    public static synchronized ResourceCache getInstance() {
        if (instance == null) {
            instance = new ResourceCache();
        }
        return instance;
    }

    /** The entry stored under key, or null; a stale entry counts as missing. */
    public final Object get(Object key) {
        Object value = store.get(key);
        if (value instanceof Sizeable && ((Sizeable) value).isStale()) {
            if (batchDepth == 0) {
                store.remove(key);
            } else if (pendingKey == null || pendingKey.equals(key)) {
                pendingKey = key;
            } else {
                pendingFlush = true;
            }
            return null;
        }
        return value;
    }

    public final void put(Object key, Object value) {
        store.put(key, value);
    }
}
