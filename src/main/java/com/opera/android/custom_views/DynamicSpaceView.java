/*
 * Takes the size its parent offers, clamped on each axis between a minimum and a maximum. The
 * maximums come from its own styled attributes and default to 10000 px. The minimums come from the
 * standard View attributes through the overridden setMinimumWidth and setMinimumHeight, which
 * store them for onMeasure.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import unnamed.StyleableIds;

/**
 * View representing empty space that can be dynamically resized within a given min/max size range.
 */
public class DynamicSpaceView extends View {
    private int minWidth = 0;
    private int minHeight = 0;
    private int maxWidth = 10000;
    private int maxHeight = 10000;

    public DynamicSpaceView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public DynamicSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DynamicSpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Spec mode is ignored. Example: min 100, max 300: offered 500 gives 300, offered 50 gives
        // 100. If min exceeds max, min wins.
        int w = Math.max(minWidth, Math.min(maxWidth, width));
        int h = Math.max(minHeight, Math.min(maxHeight, height));

        setMeasuredDimension(w, h);
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.DynamicSpaceView);
        maxWidth = a.getDimensionPixelSize(0, maxWidth);
        maxHeight = a.getDimensionPixelSize(1, maxHeight);
        a.recycle();

        // The second read uses the standard View attribute set. The values go through the
        // overridden setters, and the defaults keep the current minimums.
        a = context.obtainStyledAttributes(attrs, StyleableIds.View);
        setMinimumWidth(a.getDimensionPixelSize(34, minWidth));
        setMinimumHeight(a.getDimensionPixelSize(35, minHeight));
        a.recycle();
    }
}
