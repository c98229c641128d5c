/*
 * Table row that joins the direction host chain and mirrors its cells for right-to-left direction.
 * It has no measuring flag of its own. getChildAt reverses the order only while its parent
 * LayoutDirectionTableLayout reports that it is measuring, the row is horizontal and the resolver
 * gives RTL. Direction changes only request a layout and pass on to descendants; no margin
 * overrides are applied here.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;

import unnamed.AndroidUtils;
import unnamed.DirectionHost;
import unnamed.LayoutDirectionResolver;

public class LayoutDirectionTableRow extends TableRow implements DirectionHost {

    protected LayoutDirectionResolver directionHelper;

    private void init(Context context, AttributeSet attrs) {
        directionHelper = new LayoutDirectionResolver(context, this, attrs);
    }

    public LayoutDirectionTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LayoutDirectionTableRow(Context context) {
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
        requestLayout();
        AndroidUtils.dispatchDirectionChanged(this);
    }

    @Override
    public View getChildAt(int index) {
        // A row in any other parent always sees its children in their real order.
        final LayoutDirectionTableLayout table = (getParent() instanceof LayoutDirectionTableLayout ? (LayoutDirectionTableLayout) getParent() : null);
        if (table == null || !table.measuring || getOrientation() != LinearLayout.HORIZONTAL || directionHelper.getDirection() != LayoutDirection.RTL) {
            return super.getChildAt(index);
        }
        // With 4 cells, index 0 maps to cell 3.
        return super.getChildAt(getChildCount() - 1 - index);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        directionHelper.invalidate();
    }
}
