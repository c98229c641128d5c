/*
 * Loads an image file, scales it to a square whose side comes from a dimension resource, and keeps
 * the result in the shared ResourceCache, wrapped so the cache can count its bytes.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Wraps a scaled bitmap so ResourceCache can weigh it. It never turns stale.
 */
final class BitmapResource implements Sizeable {
    private final Bitmap bitmap;
    private BitmapResource(Bitmap bm) {
        bitmap = bm;
    }

    @Override
    public final int getByteSize() {
        return BitmapUtils.byteCount(bitmap);
    }

    @Override
    public final boolean isStale() {
        return false;
    }

    public static Bitmap loadScaled(Resources res, String packName, boolean isExternal,
            boolean isPrivate, String path) {
        // The key uses only the pack name and the two flags, so path is read only when nothing is
        // cached under that key.
        CacheKey cacheKey = new CacheKey(packName, isExternal, isPrivate);
        BitmapResource cachedResource = (BitmapResource) ResourceCache.getInstance().get(cacheKey);

        if (cachedResource != null) {
            return cachedResource.bitmap;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }

        int size = (int) res.getDimension(2131492971);
        Bitmap scaled = BitmapUtils.resize(bitmap, size, size, Bitmap.Config.ARGB_8888);
        // If resizing gives no bitmap, the unscaled decode is cached and returned instead.
        if (scaled == null) {
            scaled = bitmap;
        }

        ResourceCache.getInstance().put(cacheKey, new BitmapResource(scaled));

        return scaled;
    }
}
