package unnamed;

import android.support.v4.util.LruCache;

/**
 * Memory level of a ResourceCache2: the decoded thumbnails of the few most recently shown tabs.
 * A thumbnail pushed out of memory is kept encoded in the owner's disk level, so it can still be
 * shown (and saved) later.
 */
final class ResourceMemoryCache extends LruCache {
    final ResourceCache2 owner;

    ResourceMemoryCache(ResourceCache2 owner) {
        // The carousel shows the selected card and three either side.
        super(7);
        this.owner = owner;
    }

    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        if (evicted && oldValue != null) {
            NativeData data = ((NativeBitmap) oldValue).encode(owner.quality);
            if (data != null) {
                owner.diskCache.put(key, data);
            }
        }
    }
}
