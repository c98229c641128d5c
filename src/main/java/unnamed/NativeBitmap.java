/*
 * Wraps a native Skia bitmap and turns it into Android bitmaps. It can copy into a pooled bitmap
 * of equal size, scale into a bitmap with the same config, encode to data, or fit itself into a
 * destination of another shape. getBitmapConfig maps the native pixel format to an Android config,
 * and the pooled and scaling paths use it so formats line up. drawInto is the fitting path. It
 * copies for equal sizes and scales for nearly equal aspect ratios. Otherwise it crops and scales
 * for landscape targets, or scales with a colour fill and fade below for other targets.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import com.opera.android.op.SkBitmap;
import com.opera.android.op.SkData;
import com.opera.android.op.SkiaUtils;

public class NativeBitmap {
    public final SkBitmap bitmap;

    public NativeBitmap(SkBitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns null for a zero-width or zero-height source, or when the pool supplies no bitmap.
     */
    public final PooledBitmap2 toJavaBitmap() {
        PooledBitmap2 javaBitmap = null;
        if (bitmap.width() > 0 && bitmap.height() > 0) {
            javaBitmap = PooledBitmap2.obtain(bitmap.width(), bitmap.height(), getBitmapConfig());
            if (javaBitmap != null) {
                SkiaUtils.CopyToJavaBitmap(bitmap, javaBitmap.bitmap);
            }
        }
        return javaBitmap;
    }

    public final Bitmap.Config getBitmapConfig() {
        return BitmapUtils.toConfig(SkiaUtils.GetFormat(bitmap));
    }

    /**
     * Quality is passed straight to the native encoder; a null native result becomes null rather
     * than an empty wrapper.
     */
    public final NativeData encode(int quality) {
        SkData nativeData = SkiaUtils.Encode(bitmap, quality);
        return nativeData != null ? new NativeData(nativeData) : null;
    }

    /**
     * Scaling is refused, returning false, for a null target or one whose config differs from this
     * bitmap's format.
     */
    public boolean scaleInto(Bitmap bitmap2) {
        if (bitmap2 == null || bitmap2.getConfig() != this.getBitmapConfig()) {
            return false;
        }
        return SkiaUtils.Scale(bitmap, bitmap2);
    }

    /**
     * Returns null when the pool gives nothing or scaling into the obtained bitmap fails.
     */
    public final PooledBitmap2 createResized(int width, int height) {
        PooledBitmap2 refbmp = PooledBitmap2.obtain(width, height, getBitmapConfig());
        if (refbmp != null && !scaleInto(refbmp.bitmap)) {
            refbmp = null;
        }
        return refbmp;
    }

    public final boolean drawInto(Bitmap dstBitmap) {
        boolean wideScreen;
        SkBitmap srcBitmap = bitmap;
        boolean result = true;
        int srcWidth = srcBitmap.width();
        int srcHeight = srcBitmap.height();
        int dstWidth = dstBitmap.getWidth();
        int dstHeight = dstBitmap.getHeight();
        // Equal dimensions need no scaling, so pixels are copied directly.
        if (srcWidth == dstWidth && srcHeight == dstHeight) {
            SkiaUtils.CopyToJavaBitmap(srcBitmap, dstBitmap);
        } else {
            int dst_height;
            wideScreen = (dstWidth > dstHeight);
            // These cross-products are equal when the aspect ratios match, e.g. 200x100 into
            // 100x50 gives 200*50 = 10000 and 100*100 = 10000. A ratio within 1% of 1 counts as
            // the same shape.
            float srcWHRatio = (float)srcWidth * dstHeight;
            float dstWHRatio = (float)srcHeight * dstWidth;
            boolean SameRatio = Math.abs(1 - srcWHRatio / dstWHRatio) < 0.01F;
            if (SameRatio) {
                result = SkiaUtils.Scale(srcBitmap, dstBitmap);
            } else {
                // Landscape target: the top of the source is cropped at full source width to the
                // target's aspect ratio. E.g. source 400x600 into 200x100 gives crop height
                // 400*100/200 = 200, so a 400x200 crop is then scaled down.
                if (wideScreen) {
                    int w = srcBitmap.width();
                    int src_width = w;
                    int dst_width = dstBitmap.getWidth();
                    if (srcWidth == dst_width) {
                        dst_height = dstBitmap.getHeight();
                    } else {
                        dst_height = srcWidth * dstBitmap.getHeight() / dst_width;
                    }
                    SkBitmap cropped = SkiaUtils.Crop(srcBitmap, 0, 0, src_width, dst_height);
                    if (cropped == null) {
                        result = false;
                    } else if (cropped.width() == dst_width && cropped.height() == dstHeight) {
                        SkiaUtils.CopyToJavaBitmap(cropped, dstBitmap);
                    } else {
                        result = SkiaUtils.Scale(cropped, dstBitmap);
                    }
                } else {
                    int w = srcBitmap.width();
                    int src_width = w;
                    int h = srcBitmap.height();
                    int src_height = h;
                    int dst_width = dstBitmap.getWidth();
                    int dst_height_orig = dstBitmap.getHeight();
                    // h is 90% of the source height, so the colour is sampled from the bottom
                    // tenth. E.g. height 500 samples rows 450 to 500.
                    h = (src_height * 9) / 10;
                    int color = SkiaUtils.HistogramColor(srcBitmap, 0, h, src_width, src_height - h);
                    dst_height = src_height;
                    if (src_width != dst_width) {
                        // The source height is scaled to the target width, e.g. source 300x500
                        // into width 150 gives 500*150/300 = 250.
                        dst_height = src_height * dst_width / src_width;
                    }
                    // If the scaled image is taller than the target, the source top is cropped to
                    // the height that scales to fit. E.g. source 300x900 into 150x400: 450 > 400,
                    // h = floor(400/150*300) = 800, and the new dst_height is 800*150/300 = 400.
                    if (dst_height > dst_height_orig) {
                        h = (int)Math.floor((float)dst_height_orig / dst_width * src_width);
                        SkBitmap cropped = SkiaUtils.Crop(srcBitmap, 0, 0, src_width, h);
                        srcBitmap = cropped;
                        dst_height = h * dst_width / src_width;
                    }
                    // When drawing fails, the fill and gradient are skipped and false is returned.
                    if (!SkiaUtils.DrawScaled(srcBitmap, dstBitmap, dst_width, dst_height)) {
                        result = false;
                    } else {
                        Canvas dst_canvas = new Canvas();
                        dst_canvas.setBitmap(dstBitmap);
                        Paint bg_paint = new Paint();
                        bg_paint.setAntiAlias(false);
                        bg_paint.setDither(false);
                        bg_paint.setFilterBitmap(false);
                        bg_paint.setColor(color);
                        bg_paint.setStyle(Paint.Style.FILL);
                        // Fills everything below the scaled image with the sampled colour; the
                        // area is empty when the image reaches the bottom.
                        dst_canvas.drawRect(0, dst_height, dst_width, dst_height_orig, bg_paint);
                        GradientDrawable Grad = new GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[] {color & 0x00FFFFFF, color});
                        // yEnd is 80% of the image height, so the fade covers its lowest fifth.
                        // E.g. dst_height 250 gives (250<<3)/10 = 200, a band from 200 to 250.
                        int yEnd = (dst_height << 3) / 10;
                        Rect gradrect = new Rect(0, yEnd, dst_width, dst_height);
                        Grad.setBounds(gradrect);
                        Grad.draw(dst_canvas);
                    }
                }
            }
        }
        return result;
    }
}
