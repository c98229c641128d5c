/*
 * Linear layout that appends one extra drawable state while in private mode. setPrivateMode stores
 * the flag and refreshes the drawable state, which runs onCreateDrawableState again.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

public class PrivateLinearLayout extends LayoutDirectionLinearLayout {
    // Drawable state attribute added while in private mode
    private final static int[] privateState = new int[] { 2130772018 };
    private boolean privateMode;

    public PrivateLinearLayout(Context context) {
        super(context);
    }


    public PrivateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivateLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public void setPrivateMode(boolean privateMode) {
        // Setting the same value again skips the state rebuild.
        if (privateMode != this.privateMode) {
            this.privateMode = privateMode;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (!privateMode) return super.onCreateDrawableState(extraSpace);

        // The extra space covers the private state plus the caller's request, so the merge fits.
        int[] drawableState = super.onCreateDrawableState(privateState.length + extraSpace);
        mergeDrawableStates(drawableState, privateState);
        return drawableState;
    }
}
