/*
 * A NativeBitmap that scales by copying itself to a pooled Java bitmap, drawing that copy scaled
 * into the target, then releasing it. A larger target, or a failed copy, returns false.
 */
package unnamed;

import android.graphics.Bitmap;

import com.opera.android.op.SkBitmap;

public final class SkBitmapSink extends NativeBitmap {
    public SkBitmapSink(SkBitmap bitmap) {
        super(bitmap);
    }
    
    @Override
    public final boolean scaleInto(Bitmap scaledBitmap) {
        if (scaledBitmap.getWidth() > this.bitmap.width() || scaledBitmap.getHeight() > this.bitmap.height()) {
            return false;
        }
        PooledBitmap2 decoded = toJavaBitmap();
        if (decoded == null) {
            return false;
        }
        BitmapUtils.drawScaled(decoded.bitmap, scaledBitmap);
        decoded.release();
        return true;
    }
}
