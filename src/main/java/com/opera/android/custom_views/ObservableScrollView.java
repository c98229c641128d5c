/*
 * Scroll view that reports offset changes to scrollListener and answers whether it can scroll
 * further up or down. It saves its scroll position as percentages of its own size, which a posted
 * runnable restores.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import unnamed.ScrollOffsetListener;
import unnamed.ScrollRestoreRunnable;
import unnamed.ScrollStateProvider;

public class ObservableScrollView extends FadingScrollView implements ScrollStateProvider {
    public ScrollOffsetListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean hasOverflow() {
        // Overflow means the first child is taller than the view; an empty view has none.
        return (getChildCount() > 0) && (getChildAt(0).getHeight() > getHeight());
    }

    @Override
    public final boolean canScrollUp() {
        return hasOverflow() && (getScrollY() > 0);
    }

    @Override
    public final boolean canScrollDown() {
        // The largest offset is child height minus view height: a 1000-pixel child in a 400-pixel
        // view can scroll to 600.
        return hasOverflow() && (getScrollY() < (getChildAt(0).getHeight() - getHeight()));
    }

    @Override
    protected void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);
        // Calls that leave the offset unchanged are not reported.
        if (scrollListener != null && (newX != oldX || newY != oldY)) {
            scrollListener.onScrollOffset(newX, newY, oldX, oldY);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());

        // Skipped for a zero size, which would make the division infinite or NaN. Example: scrollY
        // 300 in a 600-pixel-high view saves 50.0.
        if (getWidth() > 0 && getHeight() > 0) {
            bundle.putDouble("scrollX_percent", (double) (getScrollX() * 100) / getWidth());
            bundle.putDouble("scrollY_percent", (double) (getScrollY() * 100) / getHeight());
        }

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            // Missing percentages read as 0. The restore is posted rather than applied now, so it
            // runs on a later pass of the message loop.
            final double scrollX_percent = bundle.getDouble("scrollX_percent", 0);
            final double scrollY_percent = bundle.getDouble("scrollY_percent", 0);

            post(new ScrollRestoreRunnable(this, scrollX_percent, scrollY_percent));

            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
        } else {
            super.onRestoreInstanceState(parcelable);
        }
    }
}
