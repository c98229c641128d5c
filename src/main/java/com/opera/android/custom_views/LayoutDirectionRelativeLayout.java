/*
 * Relative layout that rewrites the left and right rules of its children when the resolved
 * direction changes. Children carry ThemedRelativeLayoutParams with direction-neutral anchors and
 * flags. onDirectionChanged maps each of these onto left or right verbs using
 * AndroidUtils.isLayoutRtl, sets the params again, relayouts and passes the change on. The
 * layout-param overrides make inflated and default children receive that params type.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.AndroidUtils;
import unnamed.DirectionHost;
import unnamed.LayoutDirectionResolver;
import unnamed.MarginOverrides;
import unnamed.ThemedRelativeLayoutParams;

public class LayoutDirectionRelativeLayout extends RelativeLayout implements DirectionHost {

    protected LayoutDirectionResolver directionHelper;
    protected MarginOverrides layoutModifier;

    public LayoutDirectionRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public LayoutDirectionRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LayoutDirectionRelativeLayout(Context context) {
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

    private void init(Context context, AttributeSet attributeSet) {
        directionHelper = new LayoutDirectionResolver(context, this, attributeSet);
        layoutModifier = MarginOverrides.create(context, attributeSet);
    }

    @Override
    public final void onDirectionChanged(boolean force) {
        if (layoutModifier != null) {
            layoutModifier.apply(this);
        }
        final boolean isRtl = AndroidUtils.isLayoutRtl(this);
        // Mirror the direction-dependent rules of each child
        for (int i = 0, count = getChildCount(); i < count; ++i) {
            final View child = getChildAt(i);
            // Only children carrying ThemedRelativeLayoutParams have direction-dependent rules.
            final ViewGroup.LayoutParams childParams = child.getLayoutParams();
            final ThemedRelativeLayoutParams params = childParams instanceof ThemedRelativeLayoutParams
                    ? (ThemedRelativeLayoutParams) childParams : null;
            if (params != null) {
                // Both verbs of a pair are written, so the rules left by the previous direction
                // are replaced. Example: in LTR, firstResId A gives ALIGN_LEFT=A and
                // ALIGN_RIGHT=secondResId. After a switch to RTL, ALIGN_RIGHT=A and
                // ALIGN_LEFT=secondResId, which clears the old rule when secondResId is 0, since
                // RelativeLayout treats 0 as no rule. A pair with both ids 0 is skipped.
                if (params.firstResId != 0 || params.secondResId != 0) {
                    params.addRule(isRtl ? RelativeLayout.ALIGN_RIGHT : RelativeLayout.ALIGN_LEFT, params.firstResId);
                    params.addRule(isRtl ? RelativeLayout.ALIGN_LEFT : RelativeLayout.ALIGN_RIGHT, params.secondResId);
                }
                // TRUE is RelativeLayout's marker for a boolean rule; an unset flag writes 0 and
                // clears that verb. A pair with both flags false is skipped, leaving any existing
                // parent alignment.
                if (params.firstFlag || params.secondFlag) {
                    params.addRule(isRtl ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT, params.firstFlag ? TRUE : 0);
                    params.addRule(isRtl ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT, params.secondFlag ? TRUE : 0);
                }
                // thirdResId places the child before its anchor on the reading side (left of it in
                // LTR, right of it in RTL), and fourthResId places it after.
                if (params.thirdResId != 0 || params.fourthResId != 0) {
                    params.addRule(isRtl ? RelativeLayout.RIGHT_OF : RelativeLayout.LEFT_OF, params.thirdResId);
                    params.addRule(isRtl ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, params.fourthResId);
                }
                // Setting the params again makes the child pick up the changed rules.
                child.setLayoutParams(params);
            }
        }
        requestLayout();
        AndroidUtils.dispatchDirectionChanged(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        directionHelper.invalidate();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only ThemedRelativeLayoutParams pass, matching the type the generate methods below
        // produce.
        return p instanceof ThemedRelativeLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ThemedRelativeLayoutParams(getContext(), null);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ThemedRelativeLayoutParams(getContext(), attrs);
    }

}
