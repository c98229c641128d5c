package unnamed;

import android.graphics.Bitmap;

/**
 * A tab thumbnail handed from a capture or a cache to its users. It holds either a Java bitmap
 * (a snapshot drawn from a view), a native bitmap, or encoded image data that is decoded into a
 * native bitmap on first use. The holder releases it once done; a snapshot it was built from is
 * acquired here and released by release().
 */
public final class NavigationResult {
    private PooledBitmap2 snapshot;
    private NativeBitmap nativeBitmap;
    private NativeData data;

    public NavigationResult(PooledBitmap2 snapshot) {
        snapshot.acquire();
        this.snapshot = snapshot;
    }

    private NavigationResult(NativeBitmap nativeBitmap, NativeData data) {
        this.nativeBitmap = nativeBitmap;
        this.data = data;
    }

    /** Wraps a native bitmap; null gives null. */
    public static NavigationResult of(NativeBitmap bitmap) {
        return bitmap != null ? new NavigationResult(bitmap, null) : null;
    }

    /** Wraps encoded image data, decoded when first asked for; null gives null. */
    public static NavigationResult of(NativeData data) {
        return data != null ? new NavigationResult(null, data) : null;
    }

    /** Decodes the data at once; null when it is not an image. */
    public static NavigationResult decode(NativeData data) {
        NavigationResult result = of(data);
        if (result != null && result.getNativeBitmap() == null) {
            result.release();
            result = null;
        }
        return result;
    }

    /** The Java bitmap this result was built from, or null for a native one. */
    public final PooledBitmap2 getSnapshot() {
        return snapshot;
    }

    /** The image as a native bitmap, decoding or converting it on first use; null when that fails. */
    public final NativeBitmap getNativeBitmap() {
        if (nativeBitmap == null && NativeImageFactory.instance != null) {
            if (data != null) {
                nativeBitmap = NativeImageFactory.instance.fromData(data);
            } else if (snapshot != null) {
                nativeBitmap = NativeImageFactory.instance.fromBitmap(snapshot.bitmap);
            }
        }
        return nativeBitmap;
    }

    public final int getWidth() {
        if (snapshot != null) {
            return snapshot.bitmap.getWidth();
        }
        NativeBitmap bitmap = getNativeBitmap();
        return bitmap != null ? bitmap.bitmap.width() : 0;
    }

    public final int getHeight() {
        if (snapshot != null) {
            return snapshot.bitmap.getHeight();
        }
        NativeBitmap bitmap = getNativeBitmap();
        return bitmap != null ? bitmap.bitmap.height() : 0;
    }

    public final Bitmap.Config getConfig() {
        if (snapshot != null) {
            return snapshot.bitmap.getConfig();
        }
        NativeBitmap bitmap = getNativeBitmap();
        return bitmap != null ? bitmap.getBitmapConfig() : null;
    }

    /** Drops the image; a second call does nothing. */
    public final void release() {
        if (snapshot != null) {
            snapshot.release();
            snapshot = null;
        }
        nativeBitmap = null;
        data = null;
    }
}
