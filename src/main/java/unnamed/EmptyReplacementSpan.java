/*
 * Text span that gives its covered characters zero width and draws nothing, so the text stays in
 * the string but takes no space.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class EmptyReplacementSpan extends ReplacementSpan
{

    public final int getSize(Paint paint, CharSequence charsequence, int i, int j, android.graphics.Paint.FontMetricsInt fontmetricsint)
    {
        return 0;
    }

    public final void draw(Canvas canvas, CharSequence charsequence, int i, int j, float f, int k, int l, int i1, Paint paint)
    {
    }

    private EmptyReplacementSpan()
    {
        super();
    }

    /**
     * The byte parameter is ignored; this public constructor only delegates to the private one.
     */
    public EmptyReplacementSpan(byte byte0)
    {
        this();
    }
}
