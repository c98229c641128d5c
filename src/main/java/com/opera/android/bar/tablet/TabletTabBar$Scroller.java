/*
 * Horizontally scrolls the tab container and marks the tabs cut by the left and right visible
 * edges. Each of those tabs gets a pair of edge offsets and a faded flag, worked out from how far
 * it sticks past the edge. edgeTabs remembers the two tabs, so every refresh can reset them before
 * choosing new ones. A refresh runs on every scroll change and after each container layout. A
 * pendingScrollX set by TabletTabBar is applied just before the next layout.
 */
package com.opera.android.bar.tablet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.Iterator;

import unnamed.AndroidUtils;

public class TabletTabBar$Scroller extends HorizontalScrollView
{

    /**
     * Index 0 holds the tab cut by the left edge and index 1 the tab cut by the right edge; a slot
     * is null when no tab is cut there.
     */
    private final TabView edgeTabs[];
    private final int edgeOffset = getResources().getDimensionPixelSize(2131493000);
    private final int edgeThreshold = getResources().getDimensionPixelSize(2131493001);
    /**
     * Scroll offset to apply at the next layout; -1 means none is pending.
     */
    int pendingScrollX;

    public TabletTabBar$Scroller(Context context)
    {
        super(context);
        edgeTabs = new TabView[2];
        pendingScrollX = -1;
        // 2 is OVER_SCROLL_NEVER.
        setOverScrollMode(2);
    }

    public TabletTabBar$Scroller(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        edgeTabs = new TabView[2];
        pendingScrollX = -1;
        setOverScrollMode(2);
    }

    public TabletTabBar$Scroller(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        edgeTabs = new TabView[2];
        pendingScrollX = -1;
        setOverScrollMode(2);
    }

    @Override
    protected void onScrollChanged(int i, int j, int k, int l)
    {
        super.onScrollChanged(i, j, k, l);
        updateEdgeTabs();
    }

    // Offsets and fades the tab cut by the left or right edge of the visible area.
    private void updateEdgeTab(TabView tabview, boolean flag, int i)
    {
        boolean flag1 = true;
        int j;
        int k;
        int l;
        int i1;
        int k1;
        int l1;
        int i2;
        int l2;
        int i3;
        if(flag)
            j = 0;
        else
            j = 1;
        k = edgeThreshold;
        l = edgeOffset;
        i1 = tabview.getLeft();
        k1 = tabview.getRight() - i;
        l1 = tabview.findViewById(2131624454).getWidth();
        // k1 is how far the tab's right side lies past the edge, and i2 is how far the edge lies
        // past the tab's left side. l1 is the width of the tab's child with id 2131624454.
        i2 = i - i1;
        if(flag)
        {
            // l2 is the percentage of that child's width covered by k1, capped at 100.
            if(k1 >= l1)
                l2 = 100;
            else
                l2 = (k1 * 100) / l1;
            int k3;
            // Near the edge the start offset is pulled back linearly. Example: with edgeThreshold
            // 40, edgeOffset 20 and i2 10, k3 = 30 * -20 / 40 = -15, which gives offsets -5 and
            // 15. From i2 40 onward the offsets are simply i2 and i2 + edgeOffset.
            if(i2 < k)
                k3 = ((k - i2) * (l * -1)) / k;
            else
                k3 = 0;
            i3 = k3 + i2;
            tabview.setEdgeOffsets(i3, l + i3, flag);
        } else
        {
            // Here l2 is the percentage by which k1 falls short of that child's width, and 0 once
            // k1 reaches it.
            if(k1 >= l1)
                l2 = 0;
            else
                l2 = ((l1 - k1) * 100) / l1;
            int k3;
            // Mirror case: with the same resources and k1 10, k3 = 30 * 20 / 40 = 15. Both offsets
            // shift by 15 past i2 and stay edgeOffset apart.
            if(k1 < k)
                k3 = ((k - k1) * l) / k;
            else
                k3 = 0;
            i3 = k3 + i2;
            tabview.setEdgeOffsets(i3 - l, i3, flag);
        }
        // A percentage of 65 or more passes true to setFaded.
        if(l2 < 65)
            flag1 = false;
        tabview.setFaded(flag1);
        // Remembered so the next updateEdgeTabs can reset this tab.
        edgeTabs[j] = tabview;
    }

    final void updateEdgeTabs()
    {
        // Previous edge tabs first get zero offsets and setFaded(true), so a tab that has moved
        // away from an edge does not keep its edge state.
        for(int i = 0; i < edgeTabs.length; i++)
        {
            TabView tabview = edgeTabs[i];
            if(tabview != null)
            {
                tabview.setEdgeOffsets(0, 0, false);
                tabview.setFaded(true);
                edgeTabs[i] = null;
            }
        }
        int l = getMeasuredWidth();
        // l1 and i2 are the visible left and right edges in container coordinates; the measured
        // width used here includes this view's padding.
        int l1 = getScrollX() + getPaddingLeft();
        int i2 = l1 + l;
        Iterator iterator = ((TabletTabBar$Container)getChildAt(0)).tabViews.iterator();
        while(iterator.hasNext())
        {
            TabView tabview1 = (TabView)iterator.next();
            // The left edge tab is the first tab whose right side passes the visible left edge.
            if(tabview1.getRight() > l1)
            {
                updateEdgeTab(tabview1, true, l1);
                break;
            }
        }
        // The search resumes on the same iterator, so the right edge tab is never the left one. If
        // no later tab reaches the right edge, no right tab is set.
        while(iterator.hasNext())
        {
            TabView tabview = (TabView)iterator.next();
            if(tabview.getRight() >= i2)
            {
                updateEdgeTab(tabview, false, i2);
                break;
            }
        }
    }

    @Override
    public void onMeasure(int i, int j)
    {
        View view = getChildAt(0);
        int k = android.view.View.MeasureSpec.getSize(i);
        int l = android.view.View.MeasureSpec.getSize(j);
        int i1 = getPaddingLeft() + getPaddingRight();
        int j1 = getPaddingTop() + getPaddingBottom();
        int k1 = k - i1;
        // 0x40000000 is MeasureSpec.EXACTLY, so the container is told the viewport width exactly.
        // Its own onMeasure may still report a wider size, and that width is what this view
        // scrolls over.
        int l1 = android.view.View.MeasureSpec.makeMeasureSpec(k1, 0x40000000);
        int i2 = view.getLayoutParams().height;
        view.measure(l1, getChildMeasureSpec(j, j1, i2));
        // This view takes its spec sizes as given, whatever the spec modes.
        setMeasuredDimension(k, l);
    }

    @Override
    public void onLayout(boolean flag, int i, int j, int k, int l)
    {
        // Apply a pending scroll position before laying out
        if(pendingScrollX >= 0)
        {
            if(getChildCount() > 0)
            {
                View view = getChildAt(0);
                // The offset is clamped to the child's measured width and written straight into
                // the mScrollX field through AndroidUtils.setFieldValue. The request is then
                // cleared, even when there is no child.
                int i1 = Math.min(pendingScrollX, view.getMeasuredWidth());
                pendingScrollX = i1;
                AndroidUtils.setFieldValue(this, "mScrollX", Integer.valueOf(i1));
            }
            pendingScrollX = -1;
        }
        super.onLayout(flag, i, j, k, l);
    }
}
