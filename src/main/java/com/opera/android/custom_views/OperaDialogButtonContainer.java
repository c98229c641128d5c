package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import unnamed.StyleableIds;

/**
 * Container for the dialog's buttons.
 * Clamps the width of the container to the configured maximum width if only one button is visible.
 */
public class OperaDialogButtonContainer extends LayoutDirectionLinearLayout {

    /**
     * A value of 0 disables the clamp; the context-only constructor leaves it at 0.
     */
    private int maxWidth;

    public OperaDialogButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.OperaDialogButtonContainer);
        // Read from styleable index 0, defaulting to 0 when absent.
        maxWidth = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    public OperaDialogButtonContainer(Context context, AttributeSet attributeSet, int defStyle) {
        this(context, attributeSet);
    }

    public OperaDialogButtonContainer(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only GONE children count; an INVISIBLE button still takes space and counts as visible.
        int invisibleChildCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == GONE) {
                invisibleChildCount++;
            }
        }

        final int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The clamp needs exactly one non-GONE child: 3 children with 2 gone gives 2 == 3 - 1,
        // while an empty container gives 0 == -1 and never clamps. The spec mode is kept, so
        // EXACTLY 800 with maxWidth 400 becomes EXACTLY 400.
        if (invisibleChildCount == getChildCount() - 1 && availableWidth > 0 && maxWidth > 0 && availableWidth > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
