/*
 * Receives the cache key once a BitmapResource2 reaches LOADED.
 */
package unnamed;

public interface StateCallback {
    void onStateChanged(BitmapCacheKey2 key);

}
