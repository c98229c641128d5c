/*
 * Strategy for wrapping a decoded SkBitmap in a NativeBitmap subtype.
 */
package unnamed;

import com.opera.android.op.SkBitmap;

public interface SkBitmapTargetFactory {
    NativeBitmap wrap(SkBitmap skBitmap);
}
