/*
 * Edit text that joins the direction host chain and keeps its gravity in line with its text
 * direction. Each constructor attaches an RtlGravityHelper, which is refreshed on every text
 * change, and direction changes reapply its gravity. When attributes are given, init sets the
 * helper's gravity mode, builds the LayoutDirectionResolver, adds an AutoDirectionTextWatcher and
 * reads whether auto direction is on, which the static isAutoDirectionEnabled exposes.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import unnamed.AndroidUtils;
import unnamed.AutoDirectionTextWatcher;
import unnamed.DirectionHost;
import unnamed.LayoutDirectionResolver;
import unnamed.RtlAware2;
import unnamed.RtlGravityHelper;
import unnamed.StyleableIds;

/**
 * Custom text editing view that understands, applies and shows RTL properly.
 */
public class OperaEditText extends EditText implements DirectionHost, RtlAware2 {

    /**
     * Defaults to true when attributes are present but the flag is not set.
     */
    private boolean autoDirectionEnabled;
    private final RtlGravityHelper textDirection;
    private LayoutDirectionResolver directionHelper;
    private final TextWatcher textWatcher;

    public static boolean isAutoDirectionEnabled(OperaEditText text) {
        return text.autoDirectionEnabled;
    }

    public OperaEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textDirection = RtlGravityHelper.attach(this);
        textWatcher = new AutoDirectionTextWatcher(this);
        init(context, attrs);
    }

    public OperaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        textDirection = RtlGravityHelper.attach(this);
        textWatcher = new AutoDirectionTextWatcher(this);
        init(context, attrs);
    }

    public OperaEditText(Context context) {
        super(context);
        textDirection = RtlGravityHelper.attach(this);
        textWatcher = new AutoDirectionTextWatcher(this);
        init(context, null);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Called from the super constructor before the helper exists
        if (textDirection != null) {
            textDirection.refresh();
        }

        // Horizontal scrolling is turned off only when the text is empty and the horizontal
        // gravity resolves to RIGHT; any text, or another gravity such as LEFT, turns it on.
        final boolean rightAligned = (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
        setHorizontallyScrolling(!TextUtils.isEmpty(text) || !rightAligned);
    }

    @Override
    public final LayoutDirectionResolver getDirectionResolver() {
        return directionHelper;
    }

    @Override
    public final DirectionHost getParentDirectionHost() {
        return AndroidUtils.getParentDirectionHost(this);
    }

    @Override
    public final void onDirectionChanged(boolean textRefreshRequired) {
        // The flag is ignored; gravity is reapplied on every call.
        textDirection.applyGravity();
    }

    @Override
    public final boolean isRtl() {
        return directionHelper.isRtl();
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.DirectionalText);
            // The helper's current mode is the fallback when the attribute is absent.
            int mode = textDirection.gravityMode;
            textDirection.gravityMode = a.getInteger(0, mode);
            a.recycle();

            directionHelper = new LayoutDirectionResolver(context, this, attrs);

            // The watcher is added only on this path, so views built without attributes have no
            // watcher.
            addTextChangedListener(textWatcher);

            final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.OperaEditText, 0, 0);
            try {
                autoDirectionEnabled = styledAttributes.getBoolean(0, true);
            } finally {
                styledAttributes.recycle();
            }
        }
    }

}
