/*
 * Caches image data per object in two LRU caches keyed by hashCode: bitmaps in memoryCache and
 * encoded data in diskCache. Lookups try memory first and fall back to diskCache, and objects with
 * equal hash codes share an entry.
 */
package unnamed;

import android.support.v4.util.LruCache;

public final class ResourceCache2 {
    public final LruCache diskCache;
    public final LruCache memoryCache;
    final int quality;

    public ResourceCache2() {
        // This is the quality passed to NativeBitmap.encode when a cached bitmap is turned into
        // bytes.
        this.quality = 40;
        this.memoryCache = new ResourceMemoryCache(this);
        // This cache holds up to 99 entries, because LruCache counts each entry as 1 unless sizeOf
        // is overridden.
        this.diskCache = new LruCache(99);
    }

    public final NavigationResult get(TabController2 controller) {
        NativeBitmap result = (NativeBitmap) this.memoryCache.get(Integer.valueOf(controller.hashCode()));
        if (result == null) {
            NativeData data = (NativeData) this.diskCache.get(Integer.valueOf(controller.hashCode()));
            if (data != null) {
                // Without disk data, the code falls through with the null result from memory.
                return NavigationResult.of(data);
            }
        }
        // This line is reached with a memory hit, or with null when neither cache has the key.
        return NavigationResult.of(result);
    }

    public final byte[] toBytes(Object resourceId) {
        byte[] resultArray;
        Integer recordId = Integer.valueOf(resourceId.hashCode());
        NativeData data = null;
        NativeBitmap bitmap;
        // The memory lookup and the encode run under this object's lock; the disk lookup does not.
        synchronized (this) {
            bitmap = (NativeBitmap) this.memoryCache.get(recordId);
            if (bitmap != null) {
                data = bitmap.encode(this.quality);
            }
        }
        if (bitmap == null) {
            data = (NativeData) this.diskCache.get(recordId);
        }
        if (data != null) {
            resultArray = new byte[((int) data.data.size())];
            data.data.getBytes(resultArray);
        } else {
            // A miss in both caches yields an empty array rather than null.
            resultArray = new byte[0];
        }
        return resultArray;
    }
}
