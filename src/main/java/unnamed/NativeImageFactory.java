/*
 * Abstract factory for native images, reached through a static instance field that stays null
 * until something assigns it.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class NativeImageFactory {
    public static NativeImageFactory instance = null;

    public abstract NativeBitmap fromBitmap(Bitmap bitmap);
    public abstract NativeBitmap fromData(NativeData data);
    public abstract NativeData decode(byte[] data);
}
