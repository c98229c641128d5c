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
    /**
     * Share of the strip's width the titles may take, from 0 to 1. 0 means no limit.
     */
    private float tabWidthRatio;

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
        // The tighter of maxWidth and the width ratio applies.
        int limit = maxWidth;
        if (tabWidthRatio > 0) {
            int ratioWidth = Math.round(measuredWidth * tabWidthRatio);
            limit = limit <= 0 ? ratioWidth : Math.min(limit, ratioWidth);
        }
        // The padding that came from outside, without what this class added before.
        int currentLeftOffset = getPaddingLeft() - leftOffset;
        int currentRightOffset = getPaddingRight() - rightOffset;
        int left, right;
        // With no limit, or a limit that is not smaller than the available width, the caller's
        // padding is restored unchanged.
        if (limit <= 0 || limit >= measuredWidth) {
            // No maximum width or it does not fit - default positioning
            left = currentLeftOffset;
            right = currentRightOffset;
        } else {
            // Pad the content so that it is limited to maxWidth
            int unusedSpace = measuredWidth - limit;
            // With a width of 1000, maxWidth 600 and no outside padding, the 400 unused pixels are
            // split into 200 on each side.
            left = unusedSpace / 2 - (currentRightOffset - currentLeftOffset);
            right = unusedSpace - left;
        }
        leftOffset = left - currentLeftOffset;
        rightOffset = right - currentRightOffset;
        setPadding(left, getPaddingTop(), right, getPaddingBottom());

        // Padding is set before measuring so the parent measures with the new insets.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Drops the padding added by earlier measure passes, so that the next pass starts from the
     * caller's own padding.
     */
    public void resetLayout() {
        setPadding(getPaddingLeft() - leftOffset, getPaddingTop(), getPaddingRight() - rightOffset,
                getPaddingBottom());
        leftOffset = 0;
        rightOffset = 0;
        requestLayout();
    }

    /**
     * Limits the titles to ratio of the strip's width, centered like maxWidth. 0.5 keeps them in
     * the middle half.
     */
    public void setTabWidthRatio(float ratio) {
        tabWidthRatio = ratio;
        requestLayout();
    }

    /**
     * Sets the height in pixels of the indicator under the current title. PagerTabStrip has no
     * setter for it, so its field is set; if the field is missing the default height stays.
     */
    public void setIndicatorHeight(float height) {
        try {
            Field field = PagerTabStrip.class.getDeclaredField("mIndicatorHeight");
            field.setAccessible(true);
            field.setInt(this, Math.round(height));
            invalidate();
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException ignored) {
            // If the field doesn't match, the default height is kept.
        }
    }

}
