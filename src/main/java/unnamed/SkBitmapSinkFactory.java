/*
 * Wraps each SkBitmap in an SkBitmapSink, which initFactory picks for broken devices.
 */
package unnamed;

import com.opera.android.op.SkBitmap;

final class SkBitmapSinkFactory implements SkBitmapTargetFactory {

    @Override
    public final NativeBitmap wrap(SkBitmap bitmap) {
        return new SkBitmapSink(bitmap);
    }
    
}
