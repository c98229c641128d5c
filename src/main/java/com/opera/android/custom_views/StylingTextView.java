/*
 * Text view that tints its compound drawables before each draw and appends a drawable state while
 * the layout is right-to-left. It keeps its start and end drawables on the matching sides as
 * direction changes. Attributes are read only when attrs is non-null and give the tint style, a
 * gravity mode and glyph start and end drawables. DirectionHost callbacks place the drawables,
 * reapply margins, rebuild the state and reapply gravity. draw can also turn off end ellipsizing
 * for multi-line text.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import unnamed.TintedDrawables;
import unnamed.BaseTextView;
import unnamed.GlyphDrawables;
import unnamed.LayoutDirectionResolver;
import unnamed.DirectionHost;
import unnamed.MarginOverrides;
import unnamed.RtlGravityHelper;
import unnamed.RtlAware2;
import unnamed.AndroidUtils;
import unnamed.StyleableIds;

/**
 * A generic TextView implementation that supports automatic drawable styling
 */
public class StylingTextView extends BaseTextView implements DirectionHost, RtlAware2 {
    /**
     * Indexed by compound drawable position, 0 to 3, in draw.
     */
    private final TintedDrawables stylingHelper = TintedDrawables.create(StylingTextView.this, 4);
    /**
     * Direction from the last applyCompoundDrawables, compared in onDirectionChanged to detect a
     * change.
     */
    private int lastDirection = 0;

    /**
     * Held apart from the compound drawables; applyCompoundDrawables puts them left or right by
     * direction.
     */
    public Drawable startDrawable;
    private Drawable endDrawable;
    /**
     * Field initializers run after the superclass constructor, so callbacks made during it see
     * this as null.
     */
    final RtlGravityHelper directionHelper = RtlGravityHelper.attach(this);
    private LayoutDirectionResolver styleDelegate;
    private MarginOverrides backgroundHelper;

    private final static int[] stylingState = new int[] { 2130772030 };

    public StylingTextView(Context context) {
        this(context, null);
    }

    public StylingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StylingTextView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);

        styleDelegate = new LayoutDirectionResolver(context, this, attrs);

        // Without attrs there are no start or end drawables, and backgroundHelper stays null.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.StylingTextView);
            stylingHelper.applyStyle(a);
            a.recycle();

            a = context.obtainStyledAttributes(attrs, StyleableIds.DirectionalText);
            directionHelper.gravityMode =
                    a.getInteger(0, directionHelper.gravityMode);
            a.recycle();

            a = context.obtainStyledAttributes(attrs, StyleableIds.LayoutDirection);
            // A zero id leaves the matching drawable null.
            int startResId = a.getResourceId(7, 0);
            int endResId = a.getResourceId(8, 0);
            // Do some simple glyph handling here
            startDrawable = startResId != 0 ? GlyphDrawables.loadDrawable(context, startResId) : null;
            endDrawable = endResId != 0 ? GlyphDrawables.loadDrawable(context, endResId) : null;
            a.recycle();

            // Give the drawables their intrinsic bounds
            setDrawableBounds(startDrawable);
            setDrawableBounds(endDrawable);

            backgroundHelper = MarginOverrides.create(context, attrs);
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        boolean rtlLayout = AndroidUtils.isLayoutRtl(this);
        int extraSpaceNeeded = 0;
        if (rtlLayout) {
            extraSpaceNeeded += stylingState.length;
        }
        int[] drawableState = super.onCreateDrawableState(extraSpace + extraSpaceNeeded);

        if (rtlLayout) {
            drawableState = mergeDrawableStates(drawableState, stylingState);
        }

        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        stylingHelper.refresh();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        stylingHelper.reset();
    }

    @SuppressLint("WrongCall")
    @Override
    public void draw(Canvas canvas) {
        // Read from the value cached by setMaxLines below.
        final int maxLines = this.maxLines;

        if (getEllipsize() == TextUtils.TruncateAt.END && maxLines > 1) {
            final Layout layout = getLayout();
            final int lineCount = layout.getLineCount();

            // Disable ellipsis if there's more than one line and has already been ellipsized
            if (lineCount > 0 && lineCount != maxLines && layout.getText() != getText()) {
                // Example: maxLines 3 with a two-line layout whose text object differs from
                // getText turns ellipsizing off; nothing here turns it back on.
                setEllipsize(null);
            }
        }

        TintedDrawables params = stylingHelper;
        Drawable[] drawables = getCompoundDrawables();
        // Read once and shared by every tint call in the loop.
        int[] drawableState = stylingHelper.view.getDrawableState();

        // Positions run left, top, right, bottom, so each drawable keeps its own tint slot.
        for (int i = 0; i < drawables.length; ++i) {
            Drawable drawable = drawables[i];
            if (drawable != null) {
                params.setTintedDrawable(drawableState, i, drawable);
            }
        }

        super.draw(canvas);
    }

    /**
     * Starts at 0, so draw skips ellipsis handling until setMaxLines is called.
     */
    private int maxLines;
    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
    }

    public final void applyGravity(int gravity) {
        // Gravity passes through the helper, which may mirror it for the current direction.
        setGravity(directionHelper.mirrorGravity(gravity));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Null when called during the superclass constructor, before field initializers run.
        if (directionHelper != null) {
            directionHelper.refresh();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        styleDelegate.invalidate();
    }

    @Override
    public final LayoutDirectionResolver getDirectionResolver() {
        return styleDelegate;
    }

    @Override
    public final DirectionHost getParentDirectionHost() {
        return AndroidUtils.findAncestorContainer(this);
    }

    @Override
    public final void onDirectionChanged(boolean direction) {
        int currentDirection = AndroidUtils.getLayoutDirection(StylingTextView.this);
        // Drawables are placed when the caller forces it or the direction differs from the last
        // placement; with neither drawable set this step is skipped.
        if ((startDrawable != null || endDrawable != null) && (direction || currentDirection != lastDirection)) {
            // Direction change, quick reset the drawables
            applyCompoundDrawables();
        }

        if (backgroundHelper != null) {
            backgroundHelper.apply(StylingTextView.this);
        }

        // Rebuild the drawable state
        refreshDrawableState();

        // Gravity is reapplied last, after the drawable state rebuild.
        directionHelper.applyGravity();
    }

    @Override
    public final boolean isRtl() {
        return AndroidUtils.isLayoutRtl(this);
    }

    private void applyCompoundDrawables() {
        int direction = AndroidUtils.getLayoutDirection(StylingTextView.this);
        Drawable[] drawables = getCompoundDrawables();
        // Direction 1 swaps the start and end drawables
        if (direction == 1) {
            // With direction 1, the start drawable takes the right slot. Top and bottom keep their
            // current drawables.
            setCompoundDrawables(
                    endDrawable, drawables[1], startDrawable, drawables[3]);
        } else {
            setCompoundDrawables(
                    startDrawable, drawables[1], endDrawable, drawables[3]);
        }

        // Recorded so onDirectionChanged can skip redundant placements.
        lastDirection = direction;
    }

    private static void setDrawableBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    /**
     * Sets the start and end drawables
     */
    public final void setStartEndDrawables(Drawable startDrawable,
                                           Drawable endDrawable, boolean setBounds) {
        this.startDrawable = startDrawable;
        this.endDrawable = endDrawable;
        // Pass false only when the drawables already have bounds, since compound drawables draw
        // within them.
        if (setBounds) {
            setDrawableBounds(StylingTextView.this.startDrawable);
            setDrawableBounds(StylingTextView.this.endDrawable);
        }

        // Placed at once for the current direction.
        applyCompoundDrawables();
    }

}
