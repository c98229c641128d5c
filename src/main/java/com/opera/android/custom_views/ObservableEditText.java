/*
 * Edit text that reports focus changes, back key presses and pastes to an optional focusCallback.
 * It wraps each action mode callback in ActionModeCallbackWrapper and adds an extra drawable state
 * while privateTheme is set.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;

import unnamed.ActionModeCallbackWrapper;
import unnamed.FocusCallback;
import unnamed.ToggleState;

public class ObservableEditText extends OperaEditText {

    public FocusCallback focusCallback;
    public ToggleState textHistory = new ToggleState();
    /** Set for a field of the private toolbar: its drawables take the private state. */
    public boolean privateTheme;

    // Drawable state attribute added while privateTheme is set
    private final static int[] privateState = new int[] { 2130772018 };

    public static ToggleState getTextHistory(ObservableEditText text) {
        return text.textHistory;
    }

    public ObservableEditText(Context context) {
        super(context);
    }

    public ObservableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (!privateTheme) return super.onCreateDrawableState(extraSpace);

        // Extra slots are reserved for privateState so mergeDrawableStates has room to append it.
        // A change to privateTheme shows only once the drawable state is rebuilt, for example by
        // refreshDrawableState.
        int[] drawableState = super.onCreateDrawableState(privateState.length + extraSpace);
        mergeDrawableStates(drawableState, privateState);
        return drawableState;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(new ActionModeCallbackWrapper(this, callback));
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Both down and up are consumed, so the IME does not see this back press, but the callback
        // runs once, on ACTION_UP. Without a callback, the key takes the normal path.
        if (keyCode == KeyEvent.KEYCODE_BACK && focusCallback != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                focusCallback.onBackKey();
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // The callback hears the change before the superclass handles it.
        if (focusCallback != null) {
            focusCallback.onFocusChanged(gainFocus);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // onBeforePaste runs for every paste request, while onAfterPaste runs only when the
        // superclass consumed it.
        if (id == android.R.id.paste && focusCallback != null) {
            focusCallback.onBeforePaste();
        }
        boolean consumed = super.onTextContextMenuItem(id);
        if (consumed && id == android.R.id.paste && focusCallback != null) {
            focusCallback.onAfterPaste();
        }
        return consumed;
    }
}
