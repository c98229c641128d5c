package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.PagerTitleStrip;
import android.util.AttributeSet;

import java.lang.reflect.Field;

import unnamed.StyleableIds;

/**
 * SpacingPagerTabStrip inserts additional padding around wrapped content to keep it centered
 * if a maximum width is specified.
 */
public class SpacingPagerTabStrip extends PagerTabStrip {

    // Padding added on the left and right by the last measure pass
    private int leftOffset;
    /**
     * Padding this class added in the last measure pass. It is subtracted first so that repeated
     * passes do not keep adding to it.
     */
    private int rightOffset;
    /**
     * -1 means no maximum width.
     */
    int maxWidth = -1;

    public SpacingPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearParentField();

        final TypedArray a =
                context.obtainStyledAttributes(attrs, StyleableIds.SpacingPagerTabStrip);
        maxWidth = a.getDimensionPixelSize(0, maxWidth);
        a.recycle();
    }

    public SpacingPagerTabStrip(Context context) {
        super(context);
        clearParentField();
    }

    /**
     * Sets the int field "a" of PagerTitleStrip on this instance to 0. If the field is missing or
     * of another type, the exception is swallowed and construction continues.
     */
    private void clearParentField() {
        try {
            // Reset the parent's private field "a" to 0.
            Field field = PagerTitleStrip.class.getDeclaredField("a");
            field.setAccessible(true);
            field.setInt(this, 0);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException ignored) {
            // If the field doesn't match, simply continue.
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The padding that came from outside, without what this class added before.
        int currentLeftOffset = getPaddingLeft() - leftOffset;
        int currentRightOffset = getPaddingRight() - rightOffset;
        int left, right;
        // With no limit, or a limit that is not smaller than the available width, the caller's
        // padding is restored unchanged.
        if (maxWidth <= 0 || maxWidth >= measuredWidth) {
            // No maximum width or it does not fit - default positioning
            left = currentLeftOffset;
            right = currentRightOffset;
        } else {
            // Pad the content so that it is limited to maxWidth
            int unusedSpace = measuredWidth - maxWidth;
            // With a width of 1000, maxWidth 600 and no outside padding, the 400 unused pixels are
            // split into 200 on each side.
            left = unusedSpace / 2 - (currentRightOffset - currentLeftOffset);
            right = unusedSpace - left;
        }
        leftOffset = left - currentLeftOffset;
        rightOffset = right - currentLeftOffset;
        setPadding(left, getPaddingTop(), right, getPaddingBottom());

        // Padding is set before measuring so the parent measures with the new insets.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
