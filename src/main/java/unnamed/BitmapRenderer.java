/*
 * Draws onto one target bitmap through a Canvas, overriding the drawing hooks of TextMeasurer2:
 * filled and stroked rectangles, lines, text laid out in a rectangle, and images placed into a
 * rectangle. The constructor first fills the whole area with the given color. Images come from
 * buildText, which decodes either a data URI or another string through BitmapUtils.decodeFile.
 * Bitmaps from data URIs stay in a static map shared by all instances, so after drawing, a bitmap
 * is recycled only when it is not in that map.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

class BitmapRenderer extends TextMeasurer2 {
    private static final Map bitmapCache = new HashMap();
    private final Bitmap bitmap;
    private final Canvas canvas;
    private final Rect dstRect = new Rect();
    private final Paint fillPaint = new Paint();
    private final Rect srcRect = new Rect();

    BitmapRenderer(Bitmap bitmap, int width, int height, int color, DisplayMetrics displayMetrics) {
        super(displayMetrics);
        this.bitmap = bitmap;
        canvas = new Canvas(bitmap);
        fillPaint.setColor(color);
        canvas.drawRect(0.0F, 0.0F, width, height, fillPaint);
    }

    @Override
    @BuildMarker
    void setBounds(float left, float top, float right, float bottom) {
        // The style is set on each call because the same inherited paint is also used for strokes.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    @BuildMarker
    void setBoundsScaled(float left, float top, float right, float bottom, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    @BuildMarker
    void setDrawBounds(float x1, float y1, float x2, float y2, float width) {
        paint.setStrokeWidth(width);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    @Override
    @BuildMarker
    float measureTextHeightInRect(String text, Layout.Alignment align, float left, float top, float right, float bottom) {
        Layout layout;
        // With bottom above top there is no height limit and the layout is built from the width
        // alone; otherwise createTruncatedLayout also gets the rectangle's height.
        if (bottom < top) {
            layout = createLayout(text, align, right - left);
        } else {
            layout = createTruncatedLayout(text, align, right - left, bottom - top);
        }
        // save and restore keep the translation from affecting later draws.
        canvas.save();
        canvas.translate(left, top);
        layout.draw(canvas);
        canvas.restore();
        // The top of the line after the last equals the full height of the layout.
        return layout.getLineTop(layout.getLineCount());
    }

    @Override
    @BuildMarker
    float measureScaledWidth(String s, float left, float top, float right, float squeezedWidth, float squeezedHeight) {
        float originalWidth = right - left;
        // The height is computed before loading, so it is returned even when the string is null or
        // decoding fails.
        float originalHeight = scaleToRatio(originalWidth, squeezedWidth, squeezedHeight);
        Bitmap loadedBitmap;
        if (s != null) {
            loadedBitmap = buildText(s);
        } else {
            loadedBitmap = null;
        }
        if (loadedBitmap != null) {
            // A null source rectangle makes drawBitmap use the whole bitmap; only the cropping
            // case below sets one.
            Rect src = null;
            srcRect.left = (int) left;
            srcRect.right = (int) Math.ceil(right);
            srcRect.top = (int) top;
            srcRect.bottom = (int) Math.ceil(top + originalHeight);
            // Adjusting happens only when a nonzero intrinsic size is given and it differs from
            // the loaded bitmap's size.
            if (squeezedWidth != 0.0F && squeezedHeight != 0.0F && (squeezedWidth != (float) loadedBitmap.getWidth() || squeezedHeight != (float) loadedBitmap.getHeight())) {
                // When the widths match but the given height is shorter, only the top
                // ceil(squeezedHeight) rows of the bitmap are drawn into the full target.
                if (Math.ceil(squeezedWidth) == (double) loadedBitmap.getWidth() && Math.ceil(squeezedHeight) < (double) loadedBitmap.getHeight()) {
                    src = dstRect;
                    dstRect.left = 0;
                    dstRect.right = loadedBitmap.getWidth();
                    dstRect.top = 0;
                    dstRect.bottom = (int) Math.ceil(squeezedHeight);
                } else {
                    // Otherwise the target shrinks to the bitmap's aspect ratio and is centered.
                    // Example: a 200x100 bitmap in a 100x80 target gives actualHeight 50 and
                    // squeeze 30, so top moves down 15 and bottom up 15; an odd squeeze puts the
                    // extra pixel at the bottom.
                    float actualHeight = (float) (loadedBitmap.getHeight() * (srcRect.right - srcRect.left)) / (float) loadedBitmap.getWidth();
                    if (actualHeight <= (float) (srcRect.bottom - srcRect.top)) {
                        float squeeze = (float) (srcRect.bottom - srcRect.top) - actualHeight;
                        srcRect.top += (int) Math.floor(squeeze / 2.0);
                        srcRect.bottom -= (int) Math.ceil(squeeze / 2.0);
                    } else {
                        // The bitmap is too tall for the target, so the width is narrowed the same
                        // way and centered horizontally.
                        float actualWidth = (float) (loadedBitmap.getWidth() * (srcRect.bottom - srcRect.top)) / (float) loadedBitmap.getHeight();
                        float squeeze = (float) (srcRect.right - srcRect.left) - actualWidth;
                        srcRect.left += (int) Math.floor(squeeze / 2.0);
                        srcRect.right -= (int) Math.ceil(squeeze / 2.0);
                    }
                }
            }
            canvas.drawBitmap(loadedBitmap, src, srcRect, paint);
            // Cached data-URI bitmaps are shared and must stay drawable, so only uncached ones are
            // recycled.
            if (bitmapCache.get(s) == null) {
                loadedBitmap.recycle();
            }
        }
        return originalHeight;
    }

    @Override
    @BuildMarker
    float measureScaledWidthRange(String s, float left, float top, float right, float clipLeft, float clipTop,
            float clipWidth, float clipHeight) {
        float height = scaleToRatio(right - left, clipWidth, clipHeight);
        Bitmap loadedBitmap;
        if (s != null) {
            loadedBitmap = buildText(s);
        } else {
            loadedBitmap = null;
        }
        if (loadedBitmap != null) {
            srcRect.left = (int) left;
            srcRect.right = (int) Math.ceil(right);
            srcRect.top = (int) top;
            srcRect.bottom = (int) Math.ceil(top + height);
            // Here dstRect is the region read from the bitmap and srcRect the area drawn on the
            // canvas, following the argument order of drawBitmap below.
            dstRect.left = (int) clipLeft;
            dstRect.right = dstRect.left + (int) Math.ceil(clipWidth);
            dstRect.top = (int) clipTop;
            dstRect.bottom = dstRect.top + (int) Math.ceil(clipHeight);
            // a clip outside the bitmap is scaled down to fit and drawn again
            if (dstRect.right > loadedBitmap.getWidth()) {
                // All clip values are divided by one factor and the method recurses, loading the
                // string again. Example: bitmap width 100, clipLeft 20 and clipWidth 100 give
                // right 120 and scale 1.4; the new left is 14 and the width about 71.4, so right
                // becomes 86 and fits.
                float scale = (2.0F * clipLeft + clipWidth) / (float) loadedBitmap.getWidth();
                if (bitmapCache.get(s) == null) {
                    loadedBitmap.recycle();
                }
                height = measureScaledWidthRange(s, left, top, right, clipLeft / scale, clipTop / scale,
                        clipWidth / scale, clipHeight / scale);
            } else if (dstRect.bottom > loadedBitmap.getHeight()) {
                float scale = (2.0F * clipTop + clipHeight) / (float) loadedBitmap.getHeight();
                if (bitmapCache.get(s) == null) {
                    loadedBitmap.recycle();
                }
                height = measureScaledWidthRange(s, left, top, right, clipLeft / scale, clipTop / scale,
                        clipWidth / scale, clipHeight / scale);
            } else {
                canvas.drawBitmap(loadedBitmap, dstRect, srcRect, paint);
                if (bitmapCache.get(s) == null) {
                    loadedBitmap.recycle();
                }
            }
        }
        return height;
    }

    @Override
    @BuildMarker
    Bitmap getBitmap() {
        return bitmap;
    }

    private static Bitmap buildText(String s) {
        // Strings that are not data URIs are decoded on every call and never cached.
        if (!UrlUtils.isDataUri(s))
            return BitmapUtils.decodeFile(s, android.graphics.Bitmap.Config.RGB_565);
        // Each data URI is decoded once and kept; this class only adds entries, and failed decodes
        // are not stored, so they are retried.
        if (bitmapCache.containsKey(s))
            return (Bitmap) bitmapCache.get(s);
        byte buf[] = UrlUtils.decodeDataUri(s);
        if (buf == null)
            return null;
        Bitmap decoded = BitmapFactory.decodeByteArray(buf, 0, buf.length);
        if (decoded != null)
            bitmapCache.put(s, decoded);
        return decoded;
    }
}
