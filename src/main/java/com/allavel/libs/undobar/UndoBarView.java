/*
 * A linear layout that shows an undo bar: a message, an optional help line and an action button
 * whose start icon can be switched off and on. The child views are looked up once the layout is
 * inflated, so the setters only work after onFinishInflate. On newer platforms a layout direction
 * change swaps the message and container backgrounds. The message text is also kept across saved
 * instance state.
 */
package com.allavel.libs.undobar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.StylingTextView;

import unnamed.AndroidUtils;
import unnamed.MaxWidthLinearLayout;

public class UndoBarView extends MaxWidthLinearLayout {

    public View container;

    private TextView messageView;
    private TextView helpView;
    public StylingTextView actionButton;
    private Drawable actionIcon;
    private Drawable messageBackground;
    private Drawable containerBackground;

    public UndoBarView(Context context) {
        super(context);
    }

    public UndoBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public UndoBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        messageView = (TextView) findViewById(R.id.undobar_message);
        helpView = (TextView) findViewById(R.id.undobar_help);
        container = findViewById(R.id.undobar_inner);
        actionButton = (StylingTextView) findViewById(R.id.undobar_button);
        // The button's inflated start icon is kept here so setActionIconVisible can put it back
        // after hiding it.
        actionIcon = actionButton.startDrawable;

        messageView.setEnabled(false);
    }

    @Override
    public final void onDirectionChanged(boolean rtl) {
        // Below KitKat the backgrounds are never swapped and only the superclass handles the
        // change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean contentRtl = AndroidUtils.isLayoutRtl(container);
            // The original backgrounds are captured only on the first call, before any swap, so
            // later calls always swap back and forth between the same two drawables instead of
            // re-reading already swapped ones.
            if (messageBackground == null) {
                messageBackground = messageView.getBackground();
                containerBackground = container.getBackground();
            }
            // When the container is right-to-left, each view gets the other's original background;
            // otherwise both get their own back.
            messageView.setBackgroundDrawable(contentRtl ? containerBackground : messageBackground);
            container.setBackgroundDrawable(contentRtl ? messageBackground : containerBackground);
        }
        super.onDirectionChanged(rtl);
    }

    public final void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /*
     * State handling
     */

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();
        final UndoBarView$SavedState state = new UndoBarView$SavedState(parcelable);
        // Only the message is stored; help text, action text and icon visibility are not kept in
        // the saved state.
        state.text = this.messageView.getText().toString();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // State that isn't ours is passed on whole; our own is unwrapped so the superclass gets
        // only its own part.
        if (!(parcelable instanceof UndoBarView$SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        UndoBarView$SavedState state = (UndoBarView$SavedState) parcelable;
        super.onRestoreInstanceState(state.getSuperState());
        this.setMessage(state.text);
    }

    public final void setActionIconVisible(boolean visible) {
        if (visible) {
            // The last argument is passed the same way in both branches, so only the start
            // drawable differs between showing and hiding.
            actionButton.setStartEndDrawables(actionIcon, null, true);
        } else {
            actionButton.setStartEndDrawables(null, null, true);
        }
    }

    /**
     * The bar is shared by every controller of the activity, so each sets its own help line when
     * it shows the bar; an empty one hides the line.
     */
    public final void setHelpText(CharSequence text) {
        helpView.setText(text);
        helpView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public final void setActionText(CharSequence message) {
        actionButton.setText(message);
    }
}
