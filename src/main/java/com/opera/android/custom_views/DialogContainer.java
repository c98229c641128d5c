/*
 * Fills the space its parent offers and centres its first child in it. The child's width is capped
 * by an orientation-dependent limit and by the horizontal padding, and its height is the full
 * height minus vertical padding on both sides. Padding and percent values come from styled
 * attributes; each padding is either a direct dimension or a resource id passed through
 * AndroidUtils.remapLayoutId. A click on the container notifies an optional dismissListener and
 * then pops the activity's fragment back stack.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AndroidUtils;
import android.support.v4.app.FragmentActivity;
import unnamed.Expandable;
import unnamed.StyleableIds;

public class DialogContainer extends ViewGroup implements View.OnClickListener {

    private int landscapeVerticalPadding;
    private int landscapePercent;
    private int portraitVerticalPadding;
    private int portraitPercent;
    /**
     * Applied on both sides when computing the available width.
     */
    private int leftPadding;
    /**
     * Width cap used when the percent for the current orientation is not positive.
     */
    private int defaultMaxSize;

    public DialogContainer(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public DialogContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DialogContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Read even without attributes; the other fields then stay 0.
        defaultMaxSize = getResources().getDimensionPixelSize(2131493059);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.DialogContainer);
            Resources r = getResources();
        
            int leftPaddingResId = a.getResourceId(0, 0);
            int portraitTopPaddingResId = a.getResourceId(1, 0);
            int landscapeTopPaddingResId = a.getResourceId(2, 0);

            // A resource id of 0 means the attribute holds a plain dimension, or is absent, giving
            // 0. Otherwise the referenced id is remapped before lookup.
            leftPadding = leftPaddingResId == 0 ? 
                    a.getDimensionPixelSize(0, 0) :
                    r.getDimensionPixelSize(AndroidUtils.remapLayoutId(leftPaddingResId));    

            portraitVerticalPadding = portraitTopPaddingResId == 0 ?
                    a.getDimensionPixelSize(1, 0) :
                    r.getDimensionPixelSize(AndroidUtils.remapLayoutId(portraitTopPaddingResId));
            landscapeVerticalPadding = landscapeTopPaddingResId == 0 ? 
                    a.getDimensionPixelSize(2, 0) :
                    r.getDimensionPixelSize(AndroidUtils.remapLayoutId(landscapeTopPaddingResId));

            landscapePercent = a.getInteger(4, 0);
            portraitPercent = a.getInteger(3, 0);
            a.recycle();
        }
    }
    
    @Override
    public void onFinishInflate() {
        setOnClickListener(this);
        super.onFinishInflate();
    }

    /**
     * Left empty so the pressed state of this container does not reach its children.
     */
    @Override
    public void dispatchSetPressed(boolean pressed) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec sizes as they are, in every spec mode.
        setMeasuredDimension(width, height);
        
        int verticalPadding;
        int maxSize;
        // Width greater than height counts as landscape; a square counts as portrait.
        if (width > height) {
            // landscape
            verticalPadding = landscapeVerticalPadding;
            // Example: width 1000 with percent 60 gives a 600 cap.
            maxSize = landscapePercent > 0 ? width * landscapePercent / 100 : defaultMaxSize;
        } else {
            verticalPadding = portraitVerticalPadding;
            maxSize = portraitPercent > 0 ? width * portraitPercent / 100 : defaultMaxSize;
        }

        int verticalSpace = height - verticalPadding * 2;
        int horizontalSpace = width - leftPadding * 2;
        // Example: 1000 - 2*40 = 920, so min(600, 920) = 600.
        int innerWidth = Math.min(maxSize, horizontalSpace);
        int childMeasureHeight = MeasureSpec.makeMeasureSpec(verticalSpace, MeasureSpec.EXACTLY);
        int childMeasureWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        // Only the first child is measured and laid out, so at least one child must exist.
        measureChild(getChildAt(0), childMeasureWidth, childMeasureHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        // Example: (1000 - 600) / 2 = 200 from the left.
        int x = (r - l - w) / 2;
        int y = (b - t - h) / 2;
        child.layout(x, y, x + w, y + h);
    }

    public Expandable dismissListener;
    
    @Override
    public void onClick(View v) {
        // The listener runs before the pop. The context must be a FragmentActivity for the cast to
        // succeed.
        if (dismissListener != null)
            dismissListener.onDismissRequested();
        ((FragmentActivity) getContext()).getSupportFragmentManager().popBackStack();
    }
}
