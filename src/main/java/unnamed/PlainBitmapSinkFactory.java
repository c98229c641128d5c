/*
 * Wraps each decoded SkBitmap in a plain NativeBitmap, the factory initFactory picks otherwise.
 */
package unnamed;

import com.opera.android.op.SkBitmap;

final class PlainBitmapSinkFactory implements SkBitmapTargetFactory {
    
    @Override
    public final NativeBitmap wrap(SkBitmap bitmap) {
        return new NativeBitmap(bitmap);
    }
    
}
