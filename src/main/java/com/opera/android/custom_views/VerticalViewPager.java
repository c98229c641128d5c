package com.opera.android.custom_views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages follow one another from top to bottom. The pager itself still pages
 * horizontally; touches are handed to it with x and y swapped, and the page transformer the
 * subclass sets (see NewsViewPager) moves each page to its place on the vertical axis.
 */
public class VerticalViewPager extends ViewPager {
    /** Set by the owner: 2 for the page the owner shows in front, 1 for the others. */
    private int mode;
    /** Layout fractions the owner sets on creation. */
    public float fillRatio;
    public float minRatio;

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A horizontal edge glow would show on the wrong axis.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Maps a vertical movement onto the horizontal one the pager reads: a point's y relative to
     * the height becomes its x relative to the width, and the other way round.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Gives the children the event in their own coordinates again.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
