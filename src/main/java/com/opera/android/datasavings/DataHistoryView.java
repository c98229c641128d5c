/*
 * Draws a bar chart, one BarRenderer per bar, each given an equal slice of the view's width and a
 * shared vertical scale. onDraw folds every bar into one maximum and hands each renderer its slot,
 * the view height and that maximum. In right-to-left layouts the bar order is mirrored. Colors are
 * read once at construction, and the static accessors expose the paint, colors and interpolator
 * outside the class.
 */
package com.opera.android.datasavings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AndroidUtils;
import unnamed.BarRenderer;

public class DataHistoryView extends View {

    /**
     * Shared by every instance; a factor of 2.5 makes the curve ease out more sharply than the
     * default of 1.
     */
    private static final Interpolator interpolator = new DecelerateInterpolator(2.5f);

    private final Paint paint;
    /**
     * Holds BarRenderer items; each read casts them back.
     */
    private final List bars;
    private int firstColor;
    private int secondColor;
    private int thirdColor;

    public DataHistoryView(Context context) {
        super(context);
        paint = new Paint();
        bars = new ArrayList();
        loadColors();
    }

    public DataHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        bars = new ArrayList();
        loadColors();
    }

    public DataHistoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        bars = new ArrayList();
        loadColors();
    }

    private void loadColors() {
        firstColor = getResources().getColor(2131427438);
        secondColor = getResources().getColor(2131427439);
        thirdColor = getResources().getColor(2131427440);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = bars.size();
        if(size == 0)
            return;
        long maxSize = 0L;
        BarRenderer renderer;
        // Each bar's total and its scale both feed the running maximum, so either can set the
        // chart's ceiling.
        for(Iterator iterator = bars.iterator(); iterator.hasNext(); maxSize = Math.max(Math.max(maxSize, renderer.total), renderer.scale))
            renderer = (BarRenderer)iterator.next();

        // Leave 10% headroom above the highest bar.
        maxSize = (long)((float)maxSize * 1.1F);
        boolean rtl = AndroidUtils.isLayoutRtl(this);
        // Slot width per bar; width - 1 keeps the last bar's edge inside the view, e.g. 301 pixels
        // and 3 bars give 100.0.
        float left = (float)(getWidth() - 1) / (float)size;
        int bottom = getHeight();
        for(int i = 0; i < size; i++) {
            float start = (float)i * left;
            float end = start + left;
            // Adding one pixel to the truncated span makes neighbours share an edge pixel so no
            // gap appears, e.g. start 0, end 100 gives width 101.
            int width = (int)end - (int)start + 1;
            // In RTL the leftmost slot draws the last bar, so the first bar ends up rightmost.
            int index = rtl ? size - i - 1 : i;
            ((BarRenderer)bars.get(index)).drawBar((int)start, width, bottom, maxSize, canvas);
        }

    }

    public static int getFirstColor(DataHistoryView instance) {
        return instance.firstColor;
    }

    public static Interpolator getInterpolator() {
        return interpolator;
    }

    public static Paint getPaint(DataHistoryView instance) {
        return instance.paint;
    }

    public static int getThirdColor(DataHistoryView instance) {
        return instance.thirdColor;
    }

    public static int getSecondColor(DataHistoryView instance) {
        return instance.secondColor;
    }
}
