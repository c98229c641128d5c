/*
 * Builds a TextPaint for one combination of family, weight, slant and size, and keeps those inputs
 * as public fields beside it. Serif takes precedence over monospace, and with neither the default
 * sans-serif family is used.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontSpec {
    public final boolean bold;
    public final boolean italic;
    public final boolean monospace;
    public final TextPaint paint;
    public final boolean serif;
    public final int size;

    public FontSpec(boolean serif, boolean monospace, boolean bold, boolean italic, int size) {
        // save font properties
        this.bold = bold;
        this.italic = italic;
        this.monospace = monospace;
        this.serif = serif;
        this.size = size;

        // create paint
        paint = new TextPaint(129);

        // compute style flags
        int styleFlags = 0;
        if (bold) {
            styleFlags = styleFlags | Typeface.BOLD;
        }
        if (italic) {
            styleFlags = styleFlags | Typeface.ITALIC;
        }

        Typeface typeFace;
        if (serif) {
            typeFace = Typeface.create(Typeface.SERIF, styleFlags); //Serif
        } else if (monospace) {
            typeFace = Typeface.create(Typeface.MONOSPACE, styleFlags); //Monospace
        } else {
            typeFace = Typeface.defaultFromStyle(styleFlags); //SansSerif
        }

        paint.setTypeface(typeFace);
        paint.setTextSize(size);
        // When the chosen typeface has no real bold or italic face, the paint simulates it with
        // fake bold text, or with a horizontal skew of -0.25 for italic.
        if (bold && !typeFace.isBold()) {
            paint.setFakeBoldText(true);
        }
        if (italic && !typeFace.isItalic()) {
            paint.setTextSkewX(-0.25F);
        }
    }
}
