package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

/**
 * TableLayout whose LayoutDirectionTableRow children reverse their cells for RTL. The rows read
 * measuring, which is set only while this table measures or lays out.
 */
public class LayoutDirectionTableLayout extends TableLayout {

    boolean measuring;

    public LayoutDirectionTableLayout(Context context) {
        super(context);
    }

    public LayoutDirectionTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measuring = true;
        super.onMeasure(widthSpec, heightSpec);
        measuring = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cells are placed in the same reversed order in which they were measured.
        measuring = true;
        super.onLayout(changed, left, top, right, bottom);
        measuring = false;
    }
}
