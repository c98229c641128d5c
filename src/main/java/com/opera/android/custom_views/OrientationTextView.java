/*
 * Text view that adds an extra drawable state while flipped, that is, while it has been told it is
 * not vertical; styleable index 0 set to true starts it flipped. It works like the orientation
 * button but does not reload a drawable, and the context-only constructor skips init.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import unnamed.SplashListener;
import unnamed.StyleableIds;

public class OrientationTextView extends StylingTextView implements SplashListener {

    private static final int[] ORIENTATION_STATE = new int[]{2130772020};

    private boolean flipped;

    public OrientationTextView(Context context) {
        super(context);
    }

    public OrientationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrientationTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.OrientationableView);
        onOrientationChanged(!a.getBoolean(0, false));
        a.recycle();
    }

    @Override
    public final void onOrientationChanged(boolean isVertical) {
        // Vertical means not flipped, so only a change of state rebuilds the drawable state.
        if (isVertical != !flipped) {
            flipped = !isVertical;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (flipped) {
            // Extra slots let mergeDrawableStates append ORIENTATION_STATE.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + ORIENTATION_STATE.length);
            mergeDrawableStates(drawableState, ORIENTATION_STATE);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

}
