/*
 * A styled text label that keeps a checked flag, flips it on every click, and then notifies an
 * optional listener. The flag is also exposed as the checked drawable state, so backgrounds and
 * compound drawables can show it. Every constructor makes the view clickable and focusable so it
 * receives clicks.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import unnamed.CheckBoxListener;

/**
 * Implements a text label that works like a check box.
 */
public class CheckBox extends StylingTextView implements Checkable {
	
	private boolean checked;
    public CheckBoxListener listener;
	
	public CheckBox(Context context) {
		super(context);
		setClickable(true);
		setFocusable(true);
	}
	
	public CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setFocusable(true);
	}

	public CheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(true);
		setFocusable(true);
	}

    @Override
    public boolean performClick() {
        // The flag is flipped before the listener runs, so onCheckBoxChanged sees the new state.
        toggle();

        if (listener != null)
            listener.onCheckBoxChanged(this);

        return super.performClick();
    }

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean isChecked) {
		// Only a real change triggers refreshDrawableState, so setting the same value again causes
		// no redraw.
		if (checked != isChecked) {
			checked = isChecked;
			refreshDrawableState();
		}
	}
	
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room to append the checked state
        // into the returned array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace+1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
