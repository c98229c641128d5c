package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Toolbar button that follows the private-mode look of its tab and can be marked active.
 */
public class PrivateStateButton extends StylingImageButton {

    public PrivateStateButton(Context context) {
        super(context);
    }

    public PrivateStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivateStateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Switches the private drawable state, which picks the private variant of the icon.
     */
    public final void setPrivate(boolean privateMode) {
        setPrivateMode(privateMode);
    }

    /**
     * An active button, such as the one whose panel is open, is drawn in its activated state.
     */
    public final void setActive(boolean active) {
        setActivated(active);
    }

    /**
     * A highlighted button is drawn in its selected state.
     */
    public void setHighlighted(boolean highlighted) {
        setSelected(highlighted);
    }
}
