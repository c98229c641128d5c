package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The app's in-memory cache of decoded images, weighed in bytes. The main activity sizes it from
 * the heap limit when its UI is initialized.
 */
public final class MemoryCache {
    private static MemoryCache instance;
    private final LruCache<Object, Bitmap> cache = new LruCache<Object, Bitmap>(1) {
        @Override
        protected int sizeOf(Object key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private MemoryCache() {
    }

    public static synchronized MemoryCache getInstance() {
        if (instance == null) {
            instance = new MemoryCache();
        }
        return instance;
    }

    /**
     * A smaller size drops the least recently used images at once.
     */
    public final void setMaxSize(int maxBytes) {
        cache.resize(maxBytes);
    }
}
