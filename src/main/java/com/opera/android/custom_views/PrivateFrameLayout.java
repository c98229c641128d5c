/*
 * Frame layout that appends one extra drawable state while privateMode is true. privateMode is a
 * public field with no setter, so refreshDrawableState must follow any change before the state
 * applies.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

public class PrivateFrameLayout extends LayoutDirectionFrameLayout {
    public boolean privateMode;

    // Drawable state attribute added while in private mode
    private final static int[] privateState = new int[] { 2130772018 };

    public PrivateFrameLayout(Context context) {
        super(context);
    }

    public PrivateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivateFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (!privateMode) return super.onCreateDrawableState(extraSpace);

        // Room for the private state is requested up front so mergeDrawableStates can append it.
        int[] drawableState = super.onCreateDrawableState(privateState.length + extraSpace);
        mergeDrawableStates(drawableState, privateState);
        return drawableState;
    }

}
