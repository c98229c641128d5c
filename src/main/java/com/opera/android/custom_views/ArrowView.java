/*
 * Draws a solid triangle with a border stroked along its two slanted sides. When reversed is true
 * the base lies along the bottom edge and the apex is at the top centre; otherwise the base is at
 * the top and the apex at the bottom. init reads the fill colour, border colour, border width and
 * direction from styled attributes and configures the shared Paint. updateVertices rebuilds both
 * coordinate arrays from the current size, and onLayout calls it again once the size is known.
 * onDraw fills the triangle first, then strokes the two lines over it.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.StyleableIds;
import unnamed.ViewLayerHelper;

public class ArrowView extends View {

    private final Paint paint;
    /**
     * Two segments as x0,y0,x1,y1 groups: base corner to apex, then apex to the other base corner.
     * The base edge is never stroked.
     */
    float[] lineVertices;
    private float[] fillVertices;
    /**
     * Every entry is the fill colour, so the triangle is filled flat with no gradient between
     * vertices.
     */
    private int[] colors;

    private boolean reversed;

    public ArrowView(Context context) {
        super(context);
        paint = new Paint();
        init(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        init(context, attrs);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ArrowView);
        // Defaults when an attribute is absent: opaque white fill, opaque black border, border
        // width 1, reversed true.
        int fillColor = a.getColor(0, 0xffffffff);
        int borderColor = a.getColor(1, 0xff000000);
        float borderSize = a.getDimension(2, 1f);
        reversed = a.getBoolean(3, true);
        a.recycle();

        // drawVertices in onDraw is not supported on hardware-accelerated canvases on older
        // Android versions, so this view renders in a software layer.
        ViewLayerHelper.setLayerType(this, View.LAYER_TYPE_SOFTWARE, null);

        paint.setAntiAlias(true);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderSize);
        colors = new int[]{fillColor, fillColor, fillColor, fillColor, fillColor, fillColor};

        // Width and height are still 0 here, so this only fills the arrays so an early draw has
        // data. onLayout recomputes them with the real size.
        updateVertices();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        updateVertices();
    }

    /**
     * Example: w=20, h=10, reversed gives fill {0,10, 10,0, 20,10}, which is a base along y=10
     * with the apex at (10,0).
     */
    private void updateVertices() {
        float w = getWidth();
        float h = getHeight();
        float pointY = reversed ? h : 0;
        float pointX = w / 2;
        float bullY = reversed ? 0 : h;
        float rightX = w;

        fillVertices = new float[]{0, pointY, pointX, bullY, rightX, pointY};
        lineVertices = new float[]{0, pointY, pointX, bullY, pointX, bullY, rightX, pointY};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawVertices(Canvas.VertexMode.TRIANGLES, fillVertices.length, fillVertices, 0, null, 0, colors, 0, null, 0, 0, paint);
        canvas.drawLines(lineVertices, paint);
    }
}
