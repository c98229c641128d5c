/*
 * Turns Java bitmaps and encoded bytes into Skia bitmaps and wraps each one through the static
 * factory. initFactory chooses that factory from the API level, the device maker and the tab
 * manager's GPU info. It runs in the constructor and again when the tab manager reports ready. A
 * changed factory only affects bitmaps wrapped after the change.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import com.opera.android.crashhandler.CrashExtrasProvider;
import com.opera.android.op.AndroidBitmapFormat;
import com.opera.android.op.SkBitmap;
import com.opera.android.op.SkiaUtils;

public final class SkBitmapDecoder extends NativeImageFactory {
    
    public static SkBitmapTargetFactory factory;
    
    public SkBitmapDecoder() {
        SkBitmapDecoder.initFactory();
        AppServices.getTabManager().whenReady(new DecoderResetListener(this));
    }

    @Override
    public final NativeBitmap fromBitmap(Bitmap source) {
        SkBitmap natural = SkiaUtils.CreateFromJavaBitmap(source);
        // A null result, or one whose format is NONE, gives null instead of a wrapper.
        if (natural != null && SkiaUtils.GetFormat(natural) == AndroidBitmapFormat.ANDROID_BITMAP_FORMAT_NONE
                || natural == null) {
            return null;
        }
        return factory.wrap(natural);
    }
    

    @Override
    public final NativeBitmap fromData(NativeData encoded) {
        SkBitmap natural = SkiaUtils.Decode(encoded.data);
        if (natural != null && SkiaUtils.GetFormat(natural) == AndroidBitmapFormat.ANDROID_BITMAP_FORMAT_NONE
                || natural == null) {
            return null;
        }
        return factory.wrap(natural);
    }

    @Override
    public final NativeData decode(byte[] rawData) {
        return new NativeData(rawData);
    }

    static void initFactory() {
        boolean broken = false;
        GpuDescription desc = AppServices.getTabManager().gpuInfo;
        if (desc != null) {
            CrashExtrasProvider.setGlInfo(desc.vendor, desc.renderer);
        }
        if (desc == null) {
            // Without GPU info, API level 10 or lower counts as broken: level 10 gives true and
            // level 11 gives false.
            broken = Build.VERSION.SDK_INT > 10 ? false : true;
        } else {
            // With GPU info, only level 10 or lower on one device maker with one renderer counts
            // as broken.
            broken = Build.VERSION.SDK_INT <= 10 && Build.MANUFACTURER.equals("Sony Ericsson")
                    && desc.renderer.equals("Mali-400 MP");
        }
        if (broken) {
            factory = new SkBitmapSinkFactory();
        } else {
            factory = new PlainBitmapSinkFactory();
        }
    }
}
