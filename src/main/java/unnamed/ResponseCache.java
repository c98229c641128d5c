package unnamed;

import android.support.v4.util.LruCache;

public final class ResponseCache extends ResponseStore {

    private final LruCache cache;

    public ResponseCache() {
        cache = new ResponseLruCache(this);
    }

    @Override
    public final Response get(String key) {
        synchronized (cache) {
            // Entries for which cloneTransition reports true are evicted and treated as a miss.
            Response response = (Response) cache.get(key);
            if (response != null && AndroidUtils.cloneTransition(response)) {
                cache.remove(key);
                response = null;
            }
            return response;
        }
    }

    @Override
    public final Response put(String key, Response entity, int cacheLocation) {
        // responses for CacheLocation.NONE are never kept in memory
        if (cacheLocation != CacheLocation.NONE) {
            // Responses longer than cache.maxSize() are not cached. Callers should use the returned
            // response, which may be the buffered copy.
            if (entity.getContentLength() <= cache.maxSize()) {
                if (!(entity instanceof BufferedResponse)) {
                    entity = new BufferedResponse(entity);
                }
                cache.put(key, entity);
            }
        }
        return entity;
    }
}
