/*
 * Button-like frame that inflates a title text view and an icon image view into itself and fills
 * them from its styled attributes. Setting a title also sets the content description, so
 * accessibility services announce the same text.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.StyleableIds;

public class FramelessButton extends LayoutDirectionFrameLayout {

    private TextView titleView;
    private ImageView iconView;

    private void init(Context context, AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(2130903133, this);

        titleView = (TextView) findViewById(2131624076);
        iconView = (ImageView) findViewById(2131624240);

        // FrameLayout skips onDraw by default; this turns drawing on for this view.
        setWillNotDraw(false);

        final TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.FramelessButton);

        // Index 1 holds the icon resource and index 0 the title. Each is applied only if present,
        // so unset attributes leave the inflated defaults.
        if (attributes.hasValue(1)) {
            setIconResource(attributes.getResourceId(1, 0));
        }

        if (attributes.hasValue(0)) {
            String titleString = attributes.getString(0);
            titleView.setText(titleString);
            setContentDescription(titleString);
        }

        // Recycled after both reads; the TypedArray must not be used after this.
        attributes.recycle();
    }

    public FramelessButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    public FramelessButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public FramelessButton(Context context) {
        super(context);

        init(context, null);
    }

    public final void setTextResource(int titleResId) {
        titleView.setText(titleResId);
        setContentDescription(getResources().getString(titleResId));
    }

    public final void setIconResource(int iconResId) {
        iconView.setImageResource(iconResId);
    }
}
