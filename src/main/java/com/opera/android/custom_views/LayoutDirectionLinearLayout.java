/*
 * Linear layout that mirrors its children for right-to-left direction without reordering them.
 * While measuring or laying out a horizontal row whose resolver reports RTL, getChildAt returns
 * children in reverse order, so the superclass places the first child at the right edge. Drawing
 * and other callers still see the real order.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.AnimatedLinearLayout;
import unnamed.AndroidUtils;
import unnamed.DirectionHost;
import unnamed.LayoutDirectionResolver;
import unnamed.MarginOverrides;

public class LayoutDirectionLinearLayout extends AnimatedLinearLayout implements DirectionHost {

    /**
     * True only inside onMeasure and onLayout; getChildAt reverses indices only while it is set.
     */
    private boolean measuring;
    protected LayoutDirectionResolver directionHelper;
    protected MarginOverrides layoutModifier;

    public LayoutDirectionLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public LayoutDirectionLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init(context, attrs);
    }

    public LayoutDirectionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        directionHelper = new LayoutDirectionResolver(context, this, attributeSet);
        layoutModifier = MarginOverrides.create(context, attributeSet);
    }

    @Override
    public final LayoutDirectionResolver getDirectionResolver() {
        return directionHelper;
    }

    @Override
    public final DirectionHost getParentDirectionHost() {
        return AndroidUtils.getParentDirectionHost(this);
    }

    /**
     * Margin overrides are applied before requestLayout so the new pass uses them; the change is
     * then passed on to descendants.
     */
    @Override
    public void onDirectionChanged(boolean force) {
        if (layoutModifier != null) {
            layoutModifier.apply(this);
        }
        requestLayout();
        AndroidUtils.dispatchDirectionChanged(this);
    }

    @Override
    public View getChildAt(int index) {
        View v;
        // With 3 children in RTL, index 0 maps to child 2 and index 2 maps to child 0.
        if (measuring && (getOrientation() == LinearLayout.HORIZONTAL) && (directionHelper.getDirection() == LayoutDirection.RTL)) {
            v = super.getChildAt(getChildCount() - 1 - index);
        } else {
            v = super.getChildAt(index);
        }
        return v;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        directionHelper.invalidate();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        measuring = true;
        super.onMeasure(widthSpec, heightSpec);
        measuring = false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int width, int height) {
        // Layout reads children through getChildAt as well, so the flag is set here too and
        // positions follow the same reversed order as measuring.
        measuring = true;
        super.onLayout(changed, left, top, width, height);
        measuring = false;
    }

}
