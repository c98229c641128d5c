package unnamed;

import android.support.v4.util.LruCache;

/**
 * The app-wide cache of decoded images (search engine icons, scaled bitmaps, tile thumbnails),
 * keyed by the callers' key objects and holding the most recently used entries. batchDepth counts
 * nested batches of lookups (a grid layout pass).
 */
public final class ResourceCache {
    /** Entries kept before the least recently used one is dropped. */
    private static final int MAX_ENTRIES = 64;

    private static ResourceCache instance;

    private final LruCache<Object, Object> entries = new LruCache<Object, Object>(MAX_ENTRIES);

    public int batchDepth;

    private ResourceCache() {
    }

    public static synchronized ResourceCache getInstance() {
        if (instance == null) {
            instance = new ResourceCache();
        }
        return instance;
    }

    /** The entry stored under key, or null. */
    public final Object get(Object key) {
        return entries.get(key);
    }

    public final void put(Object key, Object value) {
        entries.put(key, value);
    }
}
