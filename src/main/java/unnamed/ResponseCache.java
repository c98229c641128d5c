package unnamed;

public final class ResponseCache extends ResponseStore {

    private final dd cache;

    public ResponseCache() {
        cache = new ResponseLruCache(this);
    }

    @Override
    public final Response get(String key) {
        synchronized (cache) {
            // Entries for which cloneTransition reports true are evicted and treated as a miss.
            Response response = (Response) cache.a(key);
            if (response != null && AndroidUtils.cloneTransition(response)) {
                cache.b(key);
                response = null;
            }
            return response;
        }
    }

    @Override
    final Response put(String key, Response entity, int cacheLocation) {
        // responses for CacheLocation.NONE are never kept in memory
        if (cacheLocation != CacheLocation.NONE) {
            // Responses longer than cache.b() are not cached. Callers should use the returned
            // response, which may be the buffered copy.
            if (entity.getContentLength() <= cache.b()) {
                if (!(entity instanceof BufferedResponse)) {
                    entity = new BufferedResponse(entity);
                }
                cache.a(key, entity);
            }
        }
        return entity;
    }
}
