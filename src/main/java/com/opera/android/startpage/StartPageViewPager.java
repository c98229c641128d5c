package com.opera.android.startpage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import unnamed.PagerAnimatorListener;
import unnamed.PagerItem;
import unnamed.PagerPageChangeListener;
import unnamed.StartPageAdapter;

/**
 * Pager of the start page sections. Each section's box has a header panel that follows the
 * vertical scroll of the shown section: scrolling down slides it away, scrolling back up brings it
 * back, and once it is fully back (overscrolled) a further scroll of more than threshold past the
 * pinned offset slides it away again in one animation. While a horizontal drag holds the pager on
 * one page (pinned), section scrolls only move the pinned offset.
 */
public class StartPageViewPager extends ViewPager {
    /** Set when a popup opened over the page; the next layout pass re-applies the header offset. */
    public boolean layoutPending;
    /** True while the pager is not shown; the page layouts then report themselves gone. */
    public boolean hidden;
    /** True while a horizontal drag holds the pager on one page. */
    public boolean pinned;
    /** Scroll offset the header's movement is measured from. */
    public int pinnedOffset;
    /** Last scroll offset of the shown section, clamped to its range. */
    public int scrollOffset;
    /** Offset of the header panel: getMinOffset() when slid away, 0 when fully shown. */
    public int overscrollDistance;
    /** True once the header is fully shown again. */
    public boolean overscrolled;
    /** Scroll distance past the pinned offset that slides a fully shown header away. */
    public int threshold;
    /** Slides the header; null until the first animated settle. */
    public ValueAnimator animator;
    /** Box of the selected section, whose header height bounds the offset. */
    private PagerItem primaryItem;

    public StartPageViewPager(Context context) {
        super(context);
        init(context);
    }

    public StartPageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        threshold = ViewConfiguration.get(context).getScaledTouchSlop();
        overscrolled = true;
        addOnPageChangeListener(new PagerPageChangeListener(this));
    }

    /** The adapter, whose sections the page change listener marks active. */
    public static StartPageAdapter getItems(StartPageViewPager pager) {
        return (StartPageAdapter) pager.getAdapter();
    }

    public static void setSelectedPosition(StartPageViewPager pager, int position) {
        pager.setPrimaryItem(getItems(pager).getPageCard(position));
        refreshScroll(pager);
    }

    public static void setPageLocked(StartPageViewPager pager, boolean locked) {
        pager.pinned = locked;
    }

    public static boolean isPageLocked(StartPageViewPager pager) {
        return pager.pinned;
    }

    /** Sets the header offset; the settle animation calls this on every frame. */
    public static void setScrollOffset(StartPageViewPager pager, int offset) {
        pager.overscrollDistance = offset;
    }

    /** Moves the header panel of every section box to the current offset. */
    public static void refreshScroll(StartPageViewPager pager) {
        StartPageAdapter adapter = getItems(pager);
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            PagerItem box = adapter.getPageCard(i);
            if (box != null) {
                box.setPosition(pager.overscrollDistance);
            }
        }
    }

    public final void setPrimaryItem(PagerItem item) {
        primaryItem = item;
    }

    /** The header offset when slid away: minus the header height of the selected box. */
    public final int getMinOffset() {
        return primaryItem == null ? 0 : -primaryItem.getPosition();
    }

    /** Applies the offset after a scroll of the shown section. */
    public final void notifyScrolled() {
        refreshScroll(this);
    }

    /**
     * Brings the header fully back (show) or slides it away, at once or animated, and measures
     * later scrolls from the current offset.
     */
    public final void settle(boolean show, boolean animate) {
        if (primaryItem == null && getAdapter() != null) {
            setPrimaryItem(getItems(this).getPageCard(getCurrentItem()));
        }
        int target = show ? 0 : getMinOffset();
        overscrolled = show;
        pinnedOffset = scrollOffset;
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            animator = ValueAnimator.ofInt(overscrollDistance, target);
            animator.addUpdateListener(new PagerAnimatorListener(this));
            animator.start();
        } else {
            overscrollDistance = target;
            refreshScroll(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (layoutPending) {
            layoutPending = false;
            refreshScroll(this);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // An ancestor's change counts too: attached under a hidden tab page, the pager is first
        // told its combined visibility, and later only the page's own changes reach it. The pages
        // report the change through getVisibility, so the pager lays them out again.
        if (hidden != !isShown()) {
            hidden = !hidden;
            requestLayout();
        }
    }
}
