package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Blank tab cards: a pooled bitmap of the card size for a tab that has no thumbnail yet, filled
 * white like an empty page.
 */
public final class BitmapPools {
    private BitmapPools() {
    }

    /** The caller owns one reference and releases it; null when no memory is left. */
    public static PooledBitmap2 obtain(int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        return PooledBitmap2.obtain(width, height, Bitmap.Config.RGB_565, Color.WHITE);
    }
}
