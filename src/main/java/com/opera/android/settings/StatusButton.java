/*
 * A clickable, focusable vertical row of two TextViews, caption over status, filled from the
 * SettingsStatusButton XML attributes. The style attribute fixes menuStyle once at construction;
 * caption and status can be changed later through the setters. setEnabled passes the state down to
 * both text views.
 */
package com.opera.android.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import unnamed.MenuStyle;
import unnamed.StyleableIds;

/**
 * A settings row: the setting's caption above its current value (the status). A click usually
 * opens the choices of the setting; menuStyle says how they are listed.
 */
public class StatusButton extends LinearLayout {
    public final TextView caption;
    public final TextView status;
    public final MenuStyle menuStyle;

    public StatusButton(Context context) {
        this(context, null);
    }

    public StatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        setFocusable(true);
        caption = new TextView(context);
        status = new TextView(context);
        addView(caption);
        addView(status);

        // A null attrs, as from the one-argument constructor, yields defaults, so both texts start
        // empty and menuStyle becomes PLAIN.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SettingsStatusButton);
        caption.setText(a.getText(StyleableIds.SettingsStatusButton_caption));
        status.setText(a.getText(StyleableIds.SettingsStatusButton_status));
        String style = a.getString(StyleableIds.SettingsStatusButton_style);
        // Recycled only after all three attributes are read, since a recycled TypedArray must not
        // be used again.
        a.recycle();
        // Upper-cased in the US locale so the match does not depend on the device language;
        // "with_icons" selects WITH_ICONS, while a missing or any other value gives PLAIN.
        menuStyle = style != null && style.toUpperCase(Locale.US).equals(MenuStyle.WITH_ICONS.name())
                ? MenuStyle.WITH_ICONS : MenuStyle.PLAIN;
    }

    public final void setCaption(CharSequence text) {
        caption.setText(text);
    }

    public final void setStatus(CharSequence text) {
        status.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The children get the state as well so their enabled-dependent text colours follow the
        // row.
        super.setEnabled(enabled);
        caption.setEnabled(enabled);
        status.setEnabled(enabled);
    }
}
