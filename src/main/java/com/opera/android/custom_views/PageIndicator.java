/*
 * Draws one copy of a drawable per page of a ViewPager in a single row, with the current page's
 * copy in the selected state. The owner assigns viewPager and registers this view as the pager's
 * page-change listener. onPageSelected then updates currentPage and redraws. onMeasure sizes the
 * view to the row plus padding.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import unnamed.StyleableIds;

public class PageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Until the owner assigns this, onDraw draws nothing and onMeasure falls back.
     */
    public ViewPager viewPager;
    public int currentPage;

    private Drawable indicatorDrawable;
    private int spacing;

    /**
     * Shared state arrays, so the drawing loop allocates nothing per icon.
     */
    private final int[] selectedState = new int[]{android.R.attr.state_selected};
    private final int[] emptyState = new int[0];

    public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        loadAttributes(context, attrs);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(context, attrs);
    }

    public PageIndicator(Context context) {
        super(context);

        loadAttributes(context, null);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PageIndicator);
        // Index 0: indicator drawable, index 1: spacing between indicators
        if (a.hasValue(0)) {
            // Without this attribute the drawable stays null, which keeps onDraw empty.
            indicatorDrawable = getResources().getDrawable(a.getResourceId(0, 0));
        }
        spacing = a.getDimensionPixelSize(1, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indicatorDrawable == null || viewPager == null) {
            return;
        }

        final int iconWidth = indicatorDrawable.getIntrinsicWidth();
        final int iconHeight = indicatorDrawable.getIntrinsicHeight();
        final int startLeft = getPaddingLeft();
        final int top = getPaddingTop();

        final int count = viewPager.getAdapter().getCount();
        int left = startLeft;
        for (int i = 0; i < count; i++) {
            // A single drawable is reused for every icon, so its state and bounds are reset before
            // each draw.
            indicatorDrawable.setState(i == currentPage ? selectedState : emptyState);
            indicatorDrawable.setBounds(left, top, left + iconWidth, top + iconHeight);
            indicatorDrawable.draw(canvas);

            // Example: 12px icons with 4px spacing start at paddingLeft, then 16px and 32px
            // further right.
            left += spacing + iconWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (indicatorDrawable == null || viewPager == null) {
            super.onMeasure(50, 10);
            return;
        }

        final int count = viewPager.getAdapter().getCount();

        // Example: 3 pages, 12px icons and 4px spacing give 4*2 + 3*12 = 44px; with 0 pages
        // Math.max keeps one icon width, less one spacing.
        final int selfWidth = spacing * (count - 1) + Math.max(count, 1) * indicatorDrawable.getIntrinsicWidth();
        final int selfHeight = indicatorDrawable.getIntrinsicHeight();
        setMeasuredDimension(selfWidth + getPaddingLeft() + getPaddingRight(),
                selfHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // ignored
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ignored
    }

    @Override
    public final void onPageSelected(int position) {
        // Redraws only on a real change, so reselecting the same page costs nothing.
        if (currentPage != position) {
            currentPage = position;
            invalidate();
        }
    }
}
