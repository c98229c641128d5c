/*
 * A ListView that draws section dividers and fading edges on top of its children. After the normal
 * child drawing, it paints a bar across each boundary between adjacent children tagged as section
 * end and section start, then lets EdgeFader draw the fading edges. When FpsCounter.enabled is
 * set, each draw also ticks a lazily created FpsCounter. Every constructor builds the helpers from
 * the attributes, and scrollBarsDisabled suppresses every awakenScrollBars overload.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import unnamed.EdgeFader;
import unnamed.FpsCounter;
import unnamed.ListDividerStyle;

/**
 * ListView with fading edges and dividers drawn between sections.
 */
public class FadingListView extends ListView {

    /**
     * Created on the first draw while FpsCounter.enabled is true, then reused.
     */
    private FpsCounter drawTracer;
    private EdgeFader fadingEdgeHelper;
    private ListDividerStyle dividerHelper;

    public FadingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers(context, attrs);
    }

    public FadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers(context, attrs);
    }

    public FadingListView(Context context) {
        super(context);
        initHelpers(context, null);
    }

    /**
     * When true, each awakenScrollBars overload returns false without calling super.
     */
    private boolean scrollBarsDisabled;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (FpsCounter.enabled) {
            if (drawTracer == null) {
                drawTracer = new FpsCounter(getClass().getSimpleName(), this);
            }
            drawTracer.tick();
        }
        // Dividers and edges are drawn after the children so they appear above them.
        super.dispatchDraw(canvas);

        // draw divider

        if (dividerHelper != null) {
            ListDividerStyle h = dividerHelper;
            // Only currently attached children are checked, so dividers exist only for rows on
            // screen.
            int itemCount = h.listView.getChildCount();
            int paddingLeft = h.listView.getPaddingLeft();
            int paddingRight = h.listView.getPaddingRight();
            // The divider height is split around the boundary. Example: 5 gives 2 above the item
            // bottom and 3 below; an even height splits equally.
            int topWeight = h.dividerHeight / 2;
            int bottomWeight = (h.dividerHeight % 2 == 0) ? topWeight : topWeight + 1;
            for (int i = 0; i < itemCount; ++i) {
                View itemView = h.listView.getChildAt(i);

                // draw after section
                View nextView = (i + 1 < itemCount) ? h.listView.getChildAt(i + 1) : null;
                // Needs one boolean tag on this child and the other tag on the next child. The
                // last child never gets a divider.
                boolean paint = ListDividerStyle.getBooleanTag(itemView, 2131623954)
                        && nextView != null && ListDividerStyle.getBooleanTag(nextView, 2131623953);

                if (paint) {
                    // divider is centered on the boundary between two views
                    int sepBottom = topWeight;
                    int sepTop = bottomWeight;

                    int itemBottom = itemView.getBottom();

                    // The bar spans the canvas width minus the list's horizontal padding.
                    canvas.drawRect(paddingLeft, itemBottom - sepBottom,
                                    canvas.getWidth() - paddingRight, itemBottom + sepTop,
                                    h.dividerPaint);
                }
            }
        }

        // draw edges

        if (fadingEdgeHelper != null) {
            // Edge strengths come from the list's own fading-edge calculation.
            fadingEdgeHelper.draw(canvas, this, getTopFadingEdgeStrength(), getBottomFadingEdgeStrength());
        }
    }

    @Override
    public int getVerticalFadingEdgeLength() {
        // The length reported to the list comes from the helper rather than from the view
        // attributes.
        return fadingEdgeHelper.fadingEdgeLength;
    }

    private void initHelpers(Context context, AttributeSet attrs) {
        fadingEdgeHelper = EdgeFader.create(this, context, attrs);
        dividerHelper = ListDividerStyle.fromAttributes(this, context, attrs);
    }

    @Override
    protected boolean awakenScrollBars() {
        return scrollBarsDisabled ? false : super.awakenScrollBars();
    }

    @Override
    protected boolean awakenScrollBars(int startDelay) {
        return scrollBarsDisabled ? false : super.awakenScrollBars(startDelay);
    }

    @Override
    protected boolean awakenScrollBars(int startDelay, boolean invalidate) {
        return scrollBarsDisabled ? false : super.awakenScrollBars(startDelay, invalidate);
    }


}
