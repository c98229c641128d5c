/*
 * A text button in the drag drop area whose look follows two inputs: a drop state and a
 * highlighted layout flag. Both setters redraw only on a real change. updateAppearance picks text
 * color, visibility and glyph from the state, and the flag decides whether that glyph sits at the
 * start of the text or above it. The button's own view id selects its DropButtonType, which
 * supplies its active color and glyphs.
 */
package com.opera.android.dragndrop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.custom_views.StylingTextView;

import unnamed.DropButtonStates;
import unnamed.DropButtonType;
import unnamed.GlyphDrawables;

public class DragAreaDropButton extends StylingTextView {

    private boolean highlighted;
    private int normalColor;
    private int activeColor;

    int state = DropButtonStates.NONE;

    DropButtonType area = DropButtonType.TRASH_CAN;

    public DragAreaDropButton(Context context) {
        super(context);
        applyCompoundDrawables();
    }

    public DragAreaDropButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCompoundDrawables();
    }

    public DragAreaDropButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCompoundDrawables();
    }

    private void applyCompoundDrawables() {
        int id = getId();
        // Needs the view id to be set by the time the constructor runs, as it is for views
        // inflated from XML with an id.
        area = DropButtonType.fromLabelRes(id);
        Resources res = getResources();
        normalColor = res.getColor(2131427355);
        activeColor = res.getColor(area.layoutRes);
    }

    public final void setHighlighted(boolean highlight) {
        if(highlighted != highlight) {
            highlighted = highlight;
            updateAppearance();
        }
    }

    public final void setState(int newState) {
        if(state != newState) {
            state = newState;
            updateAppearance();
        }
    }

    private void updateAppearance() {
        int color = normalColor;
        Drawable drawable = null;
        int visibility = View.VISIBLE;
        if(state == DropButtonStates.HIGHLIGHTED) {
            color = activeColor;
            drawable = GlyphDrawables.loadDrawable(getContext(), area.dropRes);
        } else if(state == DropButtonStates.NONE) {
            visibility = View.GONE;
            // A hidden button also drops any running animation.
            clearAnimation();
        } else if(state == DropButtonStates.NORMAL) {
            drawable = GlyphDrawables.loadDrawable(getContext(), area.iconRes);
        }
        setVisibility(visibility);
        setTextColor(color);
        // With the flag set, the start slot is cleared and the glyph goes into the top slot,
        // keeping left, right and bottom as they are.
        setStartEndDrawables(highlighted ? (Drawable)(null) : drawable, null, true);
        Drawable gravityDrawable = highlighted ? drawable : null;
        Drawable drawables[] = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], gravityDrawable, drawables[2], drawables[3]);
    }
}
