/*
 * Shows the tab count as text drawn over a glyph icon, and switches to a second glyph with no text
 * once the count reaches 99. setCount rebuilds the text and the icon, and init reads the styled
 * attributes. applyStyle resolves size, colour and offsets from resources; it reruns on
 * configuration and drawable-state changes, so the text colour follows the button's state.
 * setHighlighted is forced true when the alwaysSelected attribute is set.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import unnamed.GlyphDrawables;
import unnamed.AppSettings;
import unnamed.StyleableIds;

public class TabCountButton extends OrientationButton
{
    private boolean alwaysSelected;
    private int count;
    private String countText;
    private final boolean isCompact;
    private int offsetXResId;
    private int offsetYResId;
    private int sizeResId;
    private int textSize;
    private float textOffsetX;
    private float textOffsetY;
    private int iconResId;
    private final TextPaint textPaint = new TextPaint(1);
    private final Rect textBounds = new Rect();
    private ColorStateList textColor;
    public TabCountButton(Context context) {
        super(context);
        alwaysSelected = false;
        // In compact mode, applyStyle replaces the resource offsets with fixed ones.
        isCompact = AppSettings.getDensityDpi() == 213;
        textPaint.setTextAlign(Paint.Align.CENTER);
        updateText();
    }

    public TabCountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        alwaysSelected = false;
        isCompact = AppSettings.getDensityDpi() == 213;
        textPaint.setTextAlign(Paint.Align.CENTER);
        updateText();
        init(context, attrs);
    }

    public TabCountButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        alwaysSelected = false;
        isCompact = AppSettings.getDensityDpi() == 213;
        textPaint.setTextAlign(Paint.Align.CENTER);
        updateText();
        init(context, attrs);
    }

    public final void setCount(int count) {
        if(this.count != count) {
            this.count = count;
            updateText();
        }
    }

    private void updateText() {
        // The count is formatted into a string once here, so onDraw does not have to allocate on
        // each frame.
        countText = String.format("%d", Integer.valueOf(count));
        textPaint.getTextBounds(countText, 0, countText.length(), textBounds);
        updateIcon();
        invalidate();
    }

    @SuppressLint("DefaultLocale")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At 99 or more only the icon is drawn, because updateIcon has already switched to the
        // other glyph.
        if(count < 99) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            // With centred alignment, x is the middle of the text: a width of 48 with 4 px padding
            // on each side gives x = 4 + 20 = 24, plus the offset.
            float x = (float)left + textOffsetX + (float)(getWidth() - left - getPaddingRight()) / 2.0F;
            float y = (float)top + textOffsetY + (float)(getHeight() - top - getPaddingBottom()) / 2.0F;
            // ascent is negative, so subtracting half of it lowers the baseline and centres the
            // digits on y; an ascent of -20 puts the baseline 10 px below y.
            float centerLetterY = textPaint.ascent() / 2.0F;
            canvas.drawText(countText, x, y - centerLetterY, textPaint);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyStyle();
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyStyle();
    }

    @Override
    public final void setHighlighted(boolean flag) {
        // Once alwaysSelected is set, no caller can clear the highlight.
        super.setHighlighted(flag || alwaysSelected);
    }

    private void init(Context context, AttributeSet attrs) {
        Object obj = context.obtainStyledAttributes(attrs, StyleableIds.TabCountButton);
        // Attribute 0 is either a dimension resource, which applyStyle re-reads on each call so
        // configuration changes take effect, or a plain size that is fixed here.
        sizeResId = ((TypedArray) (obj)).getResourceId(0, 0);
        if(sizeResId == 0) {
            textSize = ((TypedArray) (obj)).getDimensionPixelSize(0, 0);
        } else {
            textSize = 0;
        }
        offsetXResId = ((TypedArray) (obj)).getResourceId(2, 0);
        offsetYResId = ((TypedArray) (obj)).getResourceId(3, 0);
        textColor = ((TypedArray) (obj)).getColorStateList(1);
        alwaysSelected = ((TypedArray) (obj)).getBoolean(4, false);
        ((TypedArray) (obj)).recycle();
        if(alwaysSelected) {
            setHighlighted(true);
        }

        applyStyle();
        updateIcon();
    }

    private void applyStyle()
    {
        Resources resources;
        resources = getResources();
        // Only a non-zero resource id is looked up; otherwise the size stored in init stays.
        if(sizeResId > 0) {
            textSize = resources.getDimensionPixelSize(sizeResId);
        }
        textPaint.setTextSize(textSize);
        if(textColor != null) {
            // The colour is picked for the current drawable state, falling back to opaque white.
            int color = textColor.getColorForState(getDrawableState(), 0xffffffff);
            textPaint.setColor(color);
        }
        if(offsetXResId > 0) {
            textOffsetX = resources.getDimension(offsetXResId);
        }
        if(offsetYResId > 0) {
            textOffsetY = resources.getDimension(offsetYResId);
        }
        if(isCompact) {
            textOffsetX = 3F;
            textOffsetY = 2F;
        }
        invalidate();
    }

    private void updateIcon()
    {
        int i;

        if(count >= 99) {
            i = 2131362324;
        } else {
            i = 2131362323;
        }
        // The drawable is reloaded only when the chosen glyph changes, so successive counts below
        // 99 skip the load.
        if(iconResId != i) {
            iconResId = i;
            setImageDrawable(GlyphDrawables.loadDrawable(getContext(), i));
        }
    }
}
