/*
 * LruCache capped at 51200 whose entry size is the response's content length, so the cap bounds
 * total content length.
 */
package unnamed;

import android.support.v4.util.LruCache;

final class ResponseLruCache extends LruCache {
    final ResponseCache owner;

    ResponseLruCache(ResponseCache owner) {
        super(51200);
        this.owner = owner;
    }

    // calculate LRU cache item size
    @Override
    protected final int sizeOf(Object key, Object value) {
        return (int) ((Response) value).getContentLength();
    }
}
