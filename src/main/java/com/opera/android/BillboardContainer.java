package com.opera.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The strip of the tab menu that shows the current page behind the action bar. Tapping it goes
 * back to that page; while the menu is open it is highlighted with a frame in the selected-card
 * colour.
 */
public class BillboardContainer extends FrameLayout {
    public boolean highlighted;
    private final Paint framePaint = new Paint();

    public BillboardContainer(Context context) {
        super(context);
        init();
    }

    public BillboardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BillboardContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(getResources().getColor(R.color.tab_carousel_selected_border));
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (highlighted) {
            float inset = framePaint.getStrokeWidth() / 2;
            canvas.drawRect(getPaddingLeft() + inset, getPaddingTop() + inset, getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset, framePaint);
        }
    }
}
