/*
 * Rotates a drawable about the view's padded centre, taking the angle from the uptime clock while
 * animating is true. onLayout fixes the centre and gives the drawable bounds centred on the
 * origin. onDraw translates, rotates, draws and schedules the next frame. When animating is false
 * the drawable stays at angleOffset degrees.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import unnamed.StyleableIds;

public class Spinner extends View {
    private Drawable drawable;

    private int centerX;
    private int centerY;

    private long lastFrameTime;

    /**
     * Added to the clock angle, or used alone when not animating.
     */
    public int angleOffset;

    public boolean animating = true;

    public Spinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        loadAttributes(context, attrs);
    }

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(context, attrs);
    }

    public Spinner(Context context) {
        super(context);

        loadAttributes(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (drawable == null) return;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int actualWidth = width - getPaddingLeft() - getPaddingRight();
        int actualHeight = height - getPaddingTop() - getPaddingBottom();
        centerX = getPaddingLeft() + actualWidth / 2;
        centerY = getPaddingTop() + actualHeight / 2;
        // Bounds centred on the origin make the canvas rotation turn the drawable about its
        // middle.
        drawable.setBounds(-actualWidth / 2, -actualHeight / 2, actualWidth / 2, actualHeight / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null) return;

        int angle = getAngle();

        canvas.save();
        canvas.translate(centerX, centerY);
        // Positive canvas rotation is clockwise, so negating the angle spins counter-clockwise.
        canvas.rotate(-angle);
        drawable.draw(canvas);
        canvas.restore();

        if (animating) {
            // A frame is posted at most once per 50ms; draws in between rely on the post already
            // pending.
            if (SystemClock.uptimeMillis() - lastFrameTime >= 50) {
                lastFrameTime = SystemClock.uptimeMillis();
                postInvalidateDelayed(50);
            }
        }
    }

    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // onLayout gives the new drawable its bounds and the centre.
        requestLayout();
        invalidate();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.Spinner);
        setDrawable(a.getDrawable(0));
        a.recycle();
    }

    public final int getAngle() {
        if (!animating) return angleOffset;
        // One degree per 3ms, a full turn every 1080ms. Example: uptime 3000 with offset 10 gives
        // (1000 + 10) % 360 = 290.
        return (int) ((SystemClock.uptimeMillis() / 3 + angleOffset) % 360);
    }
}
