/*
 * Measures text and renders it into a shared alpha-only bitmap, keeping all state in static fields
 * shared by every call. scalePaint keeps a copy of the last paint resized by a scale factor.
 * getMetrics caches font metrics for whatever paint scalePaint last returned, so scalePaint must
 * run first; drawTextToBitmap and getTextHeight follow that order. drawTextToBitmap reuses one
 * growing bitmap and returns the drawn size packed into a long. measureGlyphWidths fills
 * per-character widths, measuring some characters singly, and getHashString formats bytes from a
 * native method as grouped base-32 text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.AndroidCharacter;
import android.text.TextPaint;

import java.math.BigInteger;

public class TextMeasurer {
    /**
     * Compared by reference, so changes made to the same Paint object after it was copied are not
     * seen.
     */
    private static Paint lastPaint;
    /**
     * Reset to 0 when a new paint is copied, so the next call with any nonzero scale takes the
     * update path.
     */
    private static float lastScale;
    @BuildMarker
    private static Bitmap glyphBitmap;
    /**
     * Null until getMetrics fills it. scalePaint clears it whenever the scale changes.
     */
    private static Paint.FontMetricsInt cachedMetrics;
    private static Paint scratchPaint = new Paint();
    private static Canvas scratchCanvas = new Canvas();
    /**
     * Scratch buffer for widths of runs not starting at index 0. It grows as needed and never
     * shrinks.
     */
    private static float[] widthCache = new float[128];
    /**
     * Holds directionality classes for the characters being measured. It grows as needed and never
     * shrinks.
     */
    private static byte[] bidiCache = new byte[128];

    /**
     * Returns the paint itself for scale 1, or scratchPaint with its text size multiplied by
     * scale. For example, size 12 at scale 2 gives 24.
     */
    private static Paint scalePaint(float scale, Paint paint) {
        if (TextMeasurer.lastPaint != paint) {
            TextMeasurer.scratchPaint.set(paint);
            TextMeasurer.lastPaint = paint;
            TextMeasurer.lastScale = 0f;
        }
        if (scale != TextMeasurer.lastScale) {
            if (scale != 1f) {
                // The size is taken from the original paint, so scales do not compound across
                // calls.
                TextMeasurer.scratchPaint.setTextSize(paint.getTextSize() * scale);
                // New metrics are needed once the size changes, so the next getMetrics recomputes
                // them.
                TextMeasurer.cachedMetrics = null;
                TextMeasurer.lastScale = scale;
                return TextMeasurer.scratchPaint;
            } else {
                TextMeasurer.cachedMetrics = null;
                TextMeasurer.lastScale = scale;
                return paint;
            }
        } else {
            if (scale != 1f) {
                return TextMeasurer.scratchPaint;
            } else {
                return paint;
            }
        }
    }

    /**
     * Returns the cached metrics without checking which paint they came from, so it is only
     * correct right after scalePaint.
     */
    private static Paint.FontMetricsInt getMetrics(Paint paint) {
        if (TextMeasurer.cachedMetrics != null) {
            return TextMeasurer.cachedMetrics;
        }
        Paint.FontMetricsInt result = computeMetrics(paint);
        TextMeasurer.cachedMetrics = result;
        return TextMeasurer.cachedMetrics;
    }

    @BuildMarker
    private static Paint.FontMetricsInt computeMetrics(Paint paint) {
        Paint.FontMetricsInt result = paint.getFontMetricsInt();
        // Moving top up by one pixel makes heights from these metrics one pixel taller than the
        // font reports.
        --result.top;
        return result;
    }

    @BuildMarker
    private static long drawTextToBitmap(char[] text, int startOffset, int length, int padding, int maxWidth, float scale, Paint source) {
        Paint paint = TextMeasurer.scalePaint(scale, source);
        // Called for its side effect of filling cachedMetrics, which the following lines read
        // directly.
        TextMeasurer.getMetrics(paint);
        int glyphLength = length > 2048 ? 2048 : length;
        int width = (int)Math.ceil(paint.measureText(text, startOffset, glyphLength));
        if (padding > 0) {
            // A positive padding trims that many pixels from the left, matching the negative x
            // used when drawing.
            width -= padding;
        }
        width = Math.min(maxWidth, width);
        // For metrics with top -15 and bottom 5, the height is 20.
        int height = Math.max(0, TextMeasurer.cachedMetrics.bottom - TextMeasurer.cachedMetrics.top);
        if (width <= 0 || height <= 0) {
            return 0L;
        }
        // The bitmap grows to the larger of its old and new sizes in each dimension, so it is
        // reallocated only when a draw outgrows it.
        if (TextMeasurer.glyphBitmap == null || TextMeasurer.glyphBitmap.getWidth() < width || TextMeasurer.glyphBitmap.getHeight() < height) {
            int bitmapWidth = width;
            int bitmapHeight = height;
            if (TextMeasurer.glyphBitmap != null) {
                bitmapWidth = Math.max(TextMeasurer.glyphBitmap.getWidth(), width);
                bitmapHeight = Math.max(TextMeasurer.glyphBitmap.getHeight(), height);
                TextMeasurer.glyphBitmap.recycle();
            }
            TextMeasurer.glyphBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ALPHA_8);
            TextMeasurer.scratchCanvas.setBitmap(TextMeasurer.glyphBitmap);
        }
        // Clipping to the current size keeps the clear and the draw from touching pixels left from
        // earlier, larger draws outside this area.
        TextMeasurer.scratchCanvas.clipRect(0f, 0f, width, height, Region.Op.REPLACE);
        // With SRC mode, color 0 clears the area to transparent instead of blending over it.
        TextMeasurer.scratchCanvas.drawColor(0, PorterDuff.Mode.SRC);
        // An x of -padding shifts the trimmed pixels off the left edge, and a y of -top puts the
        // top of the text at row 0.
        TextMeasurer.scratchCanvas.drawText(text, startOffset, glyphLength, -padding, -TextMeasurer.cachedMetrics.top, paint);
        // For example, width 100 and height 20 give 100 * 2^32 + 20 = 429496729620.
        long result = ((long)width) << 32;
        return result | (long)height;
    }

    @BuildMarker
    private static int measureTextWidth(char[] text, int startOffset, int length, float scale, Paint paint) {
        Paint scaledPaint;
        if (scale != 1f) {
            scaledPaint = TextMeasurer.scalePaint(scale, paint);
            return (int)Math.ceil(scaledPaint.measureText(text, startOffset, length));
        }
        return (int)Math.ceil(paint.measureText(text, startOffset, length));
    }

    @BuildMarker
    private static void measureGlyphWidths(char[] text, int startOffset, float scale, Paint paint, float[] destination) {
        Paint scaledPaint = TextMeasurer.scalePaint(scale, paint);
        if (startOffset > TextMeasurer.bidiCache.length) {
            TextMeasurer.bidiCache = new byte[startOffset];
        }
        // Fills one directionality byte per character, for the first startOffset characters.
        AndroidCharacter.getDirectionalities(text, TextMeasurer.bidiCache, startOffset);
        byte[] bidi = TextMeasurer.bidiCache;
        int offset = 0;
        while (offset < startOffset) {
            // Runs end at right-to-left characters and at a few special Arabic signs and
            // ligatures; those characters are measured one at a time.
            int i = offset;
            while (i < startOffset) {
                byte bidiClass = bidi[i];
                if (bidiClass != 1 && bidiClass != 2 && bidiClass != 6 && bidiClass != 16 && bidiClass != 17) {
                    char current = text[i];
                    if (current == '\u060f' || (current == '\u06e9') || ((current >= '\ufb00') && (current <= '\ufb06')) || ((current >= '\ufb13') && (current <= '\ufb17'))) {
                        break;
                    }
                    ++i;
                    continue;
                }
                break;
            }
            // An empty run, such as two stop characters in a row, skips straight to the single
            // measurement.
            if (i > offset) {
                int length = i - offset;
                // A run at index 0 can be written straight into destination. Later runs go through
                // widthCache because getTextWidths writes from index 0 of its array.
                if (offset == 0) {
                    scaledPaint.getTextWidths(text, offset, length, destination);
                } else {
                    if (TextMeasurer.widthCache.length < length) {
                        TextMeasurer.widthCache = new float[length];
                    }
                    scaledPaint.getTextWidths(text, offset, length, TextMeasurer.widthCache);
                    for (int j = 0; j < length; ++j) {
                        destination[offset + j] = TextMeasurer.widthCache[j];
                    }
                }
            }
            // For example, with startOffset 5 and a stop character at index 2, indices 0 to 1 are
            // measured as one run, index 2 alone, then indices 3 to 4 as a run. At the end, i
            // equals startOffset and there is nothing to measure singly.
            if (i < startOffset) {
                destination[i] = scaledPaint.measureText(text, i, 1);
            }
            // Skipping past i keeps a stop character from being measured again as part of the next
            // run.
            offset = i + 1;
        }
    }

    @BuildMarker
    private static int getTextHeight(float scale, Paint paint) {
        TextMeasurer.getMetrics(TextMeasurer.scalePaint(scale, paint));
        return TextMeasurer.cachedMetrics.bottom - TextMeasurer.cachedMetrics.top;
    }

    @BuildMarker
    private static Paint createPaint(boolean useSerif, boolean monospace, boolean bold, boolean italic, int textSize) {
        Typeface typeface;
        TextPaint result = new TextPaint(129);
        int style = 0;
        if (bold) {
            style = 1;
        }
        if (italic) {
            style |= 2;
        }
        if (useSerif) {
            typeface = Typeface.create(Typeface.SERIF, style);
        } else if (monospace) {
            typeface = Typeface.create(Typeface.MONOSPACE, style);
        } else {
            typeface = Typeface.defaultFromStyle(style);
        }
        result.setTypeface(typeface);
        result.setTextSize(textSize);
        // When the typeface has no real bold or italic variant, the paint simulates it with fake
        // bold or a -0.25 text skew.
        if (bold && !typeface.isBold()) {
            result.setFakeBoldText(true);
        }
        if (italic && !typeface.isItalic()) {
            result.setTextSkewX(-0.25f);
        }
        return result;
    }

    /**
     * Returns the native bytes as base-32 text split into groups of five characters, or null when
     * the native method is unavailable or returns null.
     */
    public static String getHashString() {
        try {
            byte[] digest = TextMeasurer.b();
            if (digest == null) {
                return null;
            }
            // BigInteger with signum 1 reads the bytes as an unsigned number, so leading zero
            // bytes add no digits.
            StringBuilder pretty = new StringBuilder(new BigInteger(1, digest).toString(32));
            // Insertion starts at the last multiple of 5 and works back toward the start, so
            // earlier positions stay valid. Twelve characters become "abcde fghij kl". A length of
            // exactly 10 also gets a space after the last group.
            int position = pretty.length() - pretty.length() % 5;
            while (position > 0) {
                pretty.insert(position, ' ');
                position -= 5;
            }
            return pretty.toString();
        } catch (UnsatisfiedLinkError ignored) {
            return null;
        }
    }

    private static native byte[] b();
}
