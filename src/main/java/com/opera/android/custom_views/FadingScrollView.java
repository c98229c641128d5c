/*
 * A ScrollView that draws fading edges through EdgeFader, computing each edge's strength itself
 * from the scroll offset and the first child's bottom. It also ticks a lazily created FpsCounter
 * on each draw while FpsCounter.enabled is set. Edges are drawn after the children so they appear
 * above them.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.EdgeFader;
import unnamed.FpsCounter;

public class FadingScrollView extends ScrollView {

    private FpsCounter drawTracer;
    private EdgeFader fadingEdgeHelper;

    public FadingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers(context, attrs);
    }

    public FadingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers(context, attrs);
    }

    public FadingScrollView(Context context) {
        super(context);
        initHelpers(context, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (FpsCounter.enabled) {
            if (drawTracer == null) {
                drawTracer = new FpsCounter(getClass().getSimpleName(), this);
            }
            drawTracer.tick();
        }
        super.dispatchDraw(canvas);

        // draw edges

        if (fadingEdgeHelper != null) {
            EdgeFader h = fadingEdgeHelper;
            // Edges are drawn only when the helper reports having any.
            if (h.hasEdges()) {
                // The top fades in over the first fadingEdgeLength pixels of scroll, and is 0 with
                // no child. Example: length 40, scrollY 10 gives 0.25.
                float topStrength = (getChildCount() == 0)
                        ? 0.0f
                        : ((getScrollY() < h.fadingEdgeLength)
                                ? getScrollY() / (float)h.fadingEdgeLength
                                : 1.0f);
                // Remaining content below the visible area (height minus bottom padding) divided
                // by the length, capped at 1. Example: child bottom 1000, scrollY 600, height 400,
                // padding 0 gives 0, meaning no fade at the end.
                float bottomStrength = (getChildCount() == 0)
                        ? 0.0f
                        : ((getChildAt(0).getBottom() - getScrollY() - (getHeight() - getPaddingBottom())
                                < h.fadingEdgeLength)
                                ? (getChildAt(0).getBottom() - getScrollY() - (getHeight() - getPaddingBottom()))
                                        / (float)h.fadingEdgeLength
                                : 1.0f);
                h.drawEdges(canvas, this, topStrength, bottomStrength);
            }
        }
    }

    private void initHelpers(Context context, AttributeSet attrs) {
        fadingEdgeHelper = EdgeFader.create(this, context, attrs);
    }
}
