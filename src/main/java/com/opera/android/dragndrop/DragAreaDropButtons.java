/*
 * Lays out the drop buttons of the drag area and relays drag callbacks to them. On each width
 * change, onMeasure gives every button a common minimum width and stacks icon over text when their
 * natural widths overflow the row. updateButtons shows or hides the area and pushes a drop state
 * to the buttons. onStart highlights the given button and sets the handler state from its type,
 * onMove and onEnd clear the highlight, and onEndAt posts a DragPayload.
 */
package com.opera.android.dragndrop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Iterator;
import java.util.List;

import unnamed.DragPayload;
import unnamed.DragEventListener;
import unnamed.DragHandler;
import unnamed.DragState2;
import unnamed.DropButtonStates;
import unnamed.DropButtonType;
import unnamed.EventBus;
import unnamed.IndexedDropButtonAction;
import unnamed.ToolbarItemKind;
import unnamed.ViewUtils;

public class DragAreaDropButtons extends LinearLayout implements DragEventListener {

    /**
     * Set by onStart and cleared by onStartAt, onMoveAt and onEnd; onMove cancels only when no
     * onStart came since the last clear.
     */
    private boolean handled;
    private int lastWidth;

    public DragAreaDropButtons(Context context) {
        super(context);
    }

    public DragAreaDropButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Skipped when the width is unchanged, so layout params are not reset on every pass.
        if(w != lastWidth) {
            lastWidth = w;
            List buttons = ViewUtils.findViewsOfType(this, DragAreaDropButton.class);
            // Size 0 with mode 0 is MeasureSpec.UNSPECIFIED; with the flag cleared just above,
            // each button reports its natural side-by-side width.
            int spec = android.view.View.MeasureSpec.makeMeasureSpec(0, 0);
            int totalWidth = 0;
            int maxWidth = 0;
            for(Iterator iterator = buttons.iterator(); iterator.hasNext();) {
                DragAreaDropButton button = (DragAreaDropButton)iterator.next();
                button.setHighlighted(false);
                button.measure(spec, spec);
                maxWidth = Math.max(maxWidth, button.getMeasuredWidth());
                totalWidth += button.getMeasuredWidth();
            }

            // At least 40% of the width split evenly, or the widest button if larger, e.g. 1000
            // pixels, 2 buttons and widest 150 give 200.
            int targeWidth = (int)Math.max(0.4F * (float)w / (float)buttons.size(), maxWidth);
            for(Iterator iterator = buttons.iterator(); iterator.hasNext();) {
                DragAreaDropButton button = (DragAreaDropButton)iterator.next();
                ViewGroup.LayoutParams lp = button.getLayoutParams();
                // Put the icons above the text when the buttons don't fit side by side.
                if(totalWidth > w) {
                    button.setHighlighted(true);
                    lp.height = -2;
                } else {
                    button.setHighlighted(false);
                    lp.height = -1;
                }
                button.setLayoutParams(lp);
                button.setMinWidth(targeWidth);
            }

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void updateButtons(int state, ToolbarItemKind kind) {
        if(state == DropButtonStates.NONE) {
            // INVISIBLE rather than GONE keeps the area's space in the layout.
            setVisibility(INVISIBLE);
        } else if(state == DropButtonStates.NORMAL || state == DropButtonStates.HIGHLIGHTED) {
            setVisibility(VISIBLE);
        }
        if(kind != null) {
            int textSize = 0;
            // Only the buttons listed for this kind receive the state.
            for(Iterator iterator = kind.dropButtons.iterator(); iterator.hasNext();) {
                DropButtonType type = (DropButtonType)iterator.next();
                DragAreaDropButton button = (DragAreaDropButton)findViewById(type.labelRes);
                button.setState(state);
                textSize = (int)Math.max(textSize, button.getTextSize());
            }

            View divider = findViewById(2131624298);
            // Hidden when the kind has exactly one button.
            divider.setVisibility(kind.dropButtons.size() != 1 ? VISIBLE : GONE);
            ViewGroup.LayoutParams lp = divider.getLayoutParams();
            if(lp.height != textSize) {
                // The divider becomes twice the largest text size, e.g. 14-pixel text gives 28.
                lp.height = textSize * 2;
                divider.setLayoutParams(lp);
            }
        } else {
            ViewUtils.forEachView(this, DragAreaDropButton.class, new IndexedDropButtonAction(this, state));
        }
    }

    @Override
    public final void onStartAt(DragHandler handler, Object tag, View view, float x, float y) {
        handled = false;
    }

    @Override
    public final void onStart(DragHandler handler, Object tag, View view) {
        int id = view.getId();
        setButtonHighlight(id, true);
        DropButtonType type = DropButtonType.fromLabelRes(id);
        handler.setState(type.dragType);
        handled = true;
    }

    @Override
    public final void onMove(DragHandler handler, Object tag, View view) {
        int id = view.getId();
        setButtonHighlight(id, false);
        if(!handled)
            handler.setState(DragState2.CANCEL);
    }

    @Override
    public final void onMoveAt(DragHandler handler, Object tag, View view, float x, float y) {
        handled = false;
    }

    @Override
    public final void onEndAt(DragHandler handler, Object tag, View view, float x, float y) {
        // The view must be a DragAreaDropButton; its area travels with the tag in the payload.
        EventBus.post(new DragPayload(tag, ((DragAreaDropButton)view).area));
    }

    @Override
    public final void onEnd(DragHandler handler, Object tag, View view) {
        int id = view.getId();
        setButtonHighlight(id, false);
        handled = false;
    }

    private void setButtonHighlight(int id, boolean highlight) {
        DragAreaDropButton button = (DragAreaDropButton)findViewById(id);
        // Buttons in the NONE state are skipped, since setState would make them visible again.
        if(button.state != DropButtonStates.NONE)
            button.setState(highlight ? DropButtonStates.HIGHLIGHTED : DropButtonStates.NORMAL);
    }
}
