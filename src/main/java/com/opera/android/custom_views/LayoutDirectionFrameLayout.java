/*
 * FrameLayout that takes part in the direction host chain. It owns a LayoutDirectionResolver built
 * from its attributes, plus optional margin overrides. When the resolved direction changes, it
 * applies the overrides, requests a new layout and passes the change on through
 * AndroidUtils.dispatchDirectionChanged.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AndroidUtils;
import unnamed.DirectionHost;
import unnamed.LayoutDirectionResolver;
import unnamed.MarginOverrides;

public class LayoutDirectionFrameLayout extends FrameLayout implements DirectionHost {

    protected LayoutDirectionResolver directionHelper;
    protected MarginOverrides layoutModifier;

    private void init(Context context, AttributeSet attributeSet) {
        directionHelper = new LayoutDirectionResolver(context, this, attributeSet);
        // onDirectionChanged tolerates a null result here.
        layoutModifier = MarginOverrides.create(context, attributeSet);
    }

    public LayoutDirectionFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public LayoutDirectionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LayoutDirectionFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    @Override
    public final LayoutDirectionResolver getDirectionResolver() {
        return directionHelper;
    }

    @Override
    public final DirectionHost getParentDirectionHost() {
        return AndroidUtils.getParentDirectionHost(this);
    }

    @Override
    public final void onDirectionChanged(boolean force) {
        // Overrides are applied before requestLayout, so the new pass sees the updated margins.
        if (layoutModifier != null) {
            layoutModifier.apply(this);
        }
        requestLayout();
        AndroidUtils.dispatchDirectionChanged(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after the superclass attach, so the resolver is invalidated once the view sits in
        // its window hierarchy.
        directionHelper.invalidate();
    }
}
