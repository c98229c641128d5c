/*
 * Implements a sliding on/off switch whose state is a float position from 0 (off) to 1 (on), where
 * 0.5 and above counts as on. Touches on the switch, its thumb and its track all go to onTouch.
 * There, a drag past the touch slop moves the thumb, and a plain tap goes to performClick. Both
 * snap the position to an end; a tap always notifies the listener, while a drag notifies it only
 * when the state changed. setPosition stores the position, and updateVisuals moves the thumb by
 * its left margin, blends its colour and shows the matching label. The trackWidth set in onMeasure
 * gives the thumb's travel, which both drags and thumb placement use.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opera.android.R;

import unnamed.ToggleSwitchListener;
import unnamed.StyleableIds;

public class ToggleSwitch extends FrameLayout
        implements android.view.View.OnTouchListener
{
    public ToggleSwitchListener listener;
    public float position;
    private float downPosition;
    private float downX;
    private boolean dragging;
    private TextView offLabel;
    private TextView onLabel;
    private FrameLayout thumb;
    private float touchSlop;
    private FrameLayout track;
    private int trackWidth;

    public ToggleSwitch(Context context) {
        super(context);
        init(context, null);
    }

    public ToggleSwitch(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    public ToggleSwitch(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context, attr);
    }

    public final void setChecked(boolean flag) {
        boolean ison = false;
        if(flag) {
            ison = true;
        }
        setPosition(ison ? 1.0F : 0.0F);
    }

    public boolean onTouch(View v, MotionEvent event) {
        if(!isEnabled()) {
            return false;
        }
        // Raw screen x keeps the measured distance correct while the thumb itself moves under the
        // finger.
        float x = event.getRawX();
        boolean result = false;
        switch(event.getAction()) {
        // ACTION_DOWN records where the gesture began and the position it started from; later
        // moves are measured against both.
        case 0:
            downX = x;
            downPosition = position;
            break;
        case 1:
            result = isOnAt(downPosition);
            if(dragging) {
                boolean flag1 = false;
                boolean flag2 = isOnAt(positionForX(x));
                dragging = false;
                // A drag snaps to the nearer end, and the listener is told only if the on/off
                // state differs from the one at touch down.
                setPosition(flag2 ? 1.0F : 0.0F);
                flag1 = isOnAt(position);
                if(result != flag1 && listener != null) {
                    listener.onToggled(this);
                }
            } else {
                performClick();
            }
            break;
        case 2:
            if(!dragging) {
                // ACTION_MOVE becomes a drag only after the finger has travelled more than
                // touchSlop; from then on the parent may not take over the gesture, for example to
                // scroll.
                dragging = Math.abs(x - downX) > touchSlop;
                if(dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }

            if(dragging) {
                setPosition(positionForX(x));
            }
            break;
        case 3:
            // ACTION_CANCEL returns the thumb to the state it had at touch down, without notifying
            // the listener.
            if(dragging) {
                dragging = false;
                boolean flag = isOnAt(downPosition);
                setPosition(flag ? 1.0F : 0.0F);
            }
            break;
        }

        // Returning true while enabled keeps the move and up events coming to this listener.
        return true;
    }

    public boolean performClick() {
        boolean flag = false;
        // A tap flips the state and always notifies the listener.
        if(isOnAt(position)) {
            flag = false;
        } else {
            flag = true;
        }
        setPosition(flag ? 1.0F : 0.0F);
        if(listener != null) {
            listener.onToggled(this);
        }
        return super.performClick();
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        bindChildren();
    }

    private void bindChildren() {
        setOnTouchListener(this);
        thumb = (FrameLayout)findViewById(R.id.toggle_switch_button);
        thumb.setOnTouchListener(this);
        onLabel = (TextView)findViewById(R.id.toggle_switch_on);
        offLabel = (TextView)findViewById(R.id.toggle_switch_off);
        track = (FrameLayout)findViewById(R.id.toggle_switch_track);
        track.setOnTouchListener(this);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Resources resources = getContext().getResources();
        int h = resources.getDimensionPixelSize(2131492950);
        int defaultHeightSpec = MeasureSpec.makeMeasureSpec(h, 0x40000000);
        // The thumb is first measured with an unspecified width, to learn its natural width at the
        // fixed height.
        thumb.measure(MeasureSpec.makeMeasureSpec(1000, 0), defaultHeightSpec);
        int thumbWidth = thumb.getMeasuredWidth();
        int defaultWidth = thumbWidth << 1;
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // EXACTLY uses the given width, AT_MOST caps twice the thumb width, and UNSPECIFIED takes
        // that default whole; a 40 px thumb gives 80, or 60 under AT_MOST 60.
        if(widthMode != 0x40000000) {
            if(widthMode == 0x80000000) {
                desiredWidth = Math.min(defaultWidth, desiredWidth);
            } else {
                desiredWidth = defaultWidth;
            }
        }
        trackWidth = desiredWidth;
        track.measure(MeasureSpec.makeMeasureSpec(desiredWidth, 0x40000000), defaultHeightSpec);
        thumb.measure(MeasureSpec.makeMeasureSpec(thumbWidth, 0x40000000), defaultHeightSpec);
        setMeasuredDimension(desiredWidth, h);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Thumb margins are set before the children are laid out, without requesting another
        // layout pass.
        updateVisuals(false);
        super.onLayout(changed, l, t, r, b);
    }

    private float getMaxThumbOffset() {
        return trackWidth - thumb.getMeasuredWidth();
    }

    private void init(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();
        touchSlop = resources.getDimension(2131492951);
        TypedArray attr = context.obtainStyledAttributes(attrs, StyleableIds.ToggleSwitch);
        // The switch defaults to on when the attribute is missing. position is set directly
        // because the children are not yet bound for updateVisuals.
        boolean ison = attr.getBoolean(0, true);
        attr.recycle();
        position = ison ? 1.0F : 0.0F;
        LayoutInflater.from(context).inflate(2130903228, this);
        bindChildren();
    }

    private float positionForX(float x) {
        // Finger travel is scaled to the thumb's travel, added to the starting position and
        // clamped; with an 80 px track and a 40 px thumb, a 30 px drag from 0 gives 0.75.
        float thumbOffset = (x - downX) / getMaxThumbOffset();
        return Math.max(0.0F, Math.min(1.0F, thumbOffset + downPosition));
    }

    public static boolean isOnAt(float position) {
        return position >= 0.5F;
    }

    private void setPosition(float newPosition) {
        if(position != newPosition) {
            position = newPosition;
            updateVisuals(true);
        }
    }

    private void updateVisuals(boolean layout) {
        int offColor;
        Resources resources = getContext().getResources();
        offColor = resources.getColor(2131427377);
        int checkedColor = resources.getColor(2131427374);
        int uncheckedColor = resources.getColor(2131427375);
        if(isEnabled()) {
            // When enabled, each channel blends the checked and unchecked colours by position, so
            // reds of 200 and 100 at 0.5 give 150; when disabled, the fixed colour stays.
            float k = position;

            int red = (int)((float)Color.red(checkedColor) * k + (float)Color.red(uncheckedColor) * (1.0F - k));
            int green = (int)((float)Color.green(checkedColor) * k + (float)Color.green(uncheckedColor) * (1.0F - k));
            int blue = (int)((float)Color.blue(checkedColor) * k + (float)Color.blue(uncheckedColor) * (1.0F - k));
            offColor = Color.rgb(red, green, blue);
        }
        thumb.setBackgroundColor(offColor);
        byte visibilityOn;
        if(isOnAt(position))
            visibilityOn = View.VISIBLE;
        else
            visibilityOn = View.INVISIBLE;
        byte visibilityOff;
        if(isOnAt(position))
            visibilityOff = View.INVISIBLE;
        else
            visibilityOff = View.VISIBLE;
        onLabel.setVisibility(visibilityOn);
        offLabel.setVisibility(visibilityOff);
        // The thumb moves by its left margin, from 0 up to trackWidth minus its own width.
        int thumbPosition = (int)(position * getMaxThumbOffset());
        android.widget.FrameLayout.LayoutParams thumbLayout = (android.widget.FrameLayout.LayoutParams)thumb.getLayoutParams();
        thumbLayout.setMargins(thumbPosition, 0, 0, 0);
        if(layout) {
            track.requestLayout();
        }
        invalidate();
    }
}
