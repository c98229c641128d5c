/*
 * ImageView that tints its drawable through TintedDrawables just before each draw. The tint
 * follows a drawable state extended for right-to-left layout, private mode and directional images.
 * Attributes give the tint style, a fallback image, the directional flag, an initial glyph and
 * private mode. The fallback loads only when the view is attached, not GONE and still without a
 * drawable. Direction changes reported through DirectionHost reapply margin overrides and rebuild
 * the drawable state.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import unnamed.TintedDrawables;
import unnamed.GlyphDrawables;
import unnamed.LayoutDirectionResolver;
import unnamed.DirectionHost;
import unnamed.MarginOverrides;
import unnamed.AndroidUtils;
import unnamed.StyleableIds;

/**
 * A generic ImageView implementation that supports automatic drawable styling
 */
public class StylingImageView extends ImageView implements DirectionHost {
    public final TintedDrawables styleHelper = TintedDrawables.create(this, 1);
    private MarginOverrides backgroundHelper;

    /**
     * Appended while the layout is right-to-left.
     */
    private final static int[] stylingState = new int[] { 2130772030 };
    private final static int[] privateState = new int[] { 2130772018 };

    private final static int[] directionalState = new int[] { 2130772013 };

    /**
     * Shown when the view has no drawable; 0 turns the fallback off.
     */
    private int fallbackResId;

    private boolean directional;
    private boolean privateMode;

    private boolean attachedToWindow;
    private LayoutDirectionResolver styleDelegate;

    /**
     * Construct a new styling ImageView
     */
    public StylingImageView(Context context) {
        this(context, null);
    }

    /**
     * Load the ImageView styling.
     */
    public StylingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StylingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        styleDelegate = new LayoutDirectionResolver(context, this, attrs);
        backgroundHelper = MarginOverrides.create(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.StylingImageView);
        styleHelper.applyStyle(a);
        fallbackResId = a.getResourceId(1, 0);
        directional = a.getBoolean(3, false);
        int glyphResId = a.getResourceId(2, 0);
        a.recycle();

        // Private mode state
        a = context.obtainStyledAttributes(attrs, StyleableIds.Private);
        privateMode = a.getBoolean(0, false);
        a.recycle();

        // Applied after the superclass constructor, so a glyph replaces any image that constructor
        // set.
        if (glyphResId != 0) {
            setImageDrawable(GlyphDrawables.loadDrawable(getContext(), glyphResId));
        }
     }

    public final void setPrivateMode(boolean privateMode) {
        if (privateMode != this.privateMode) {
            this.privateMode = privateMode;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Counting the extra slots first lets the superclass allocate room for every merge below.
        int extraSpaceNeeded = 0;
        boolean rtlLayout = AndroidUtils.isLayoutRtl(this);
        if (rtlLayout) {
            extraSpaceNeeded += stylingState.length;
        }
        if (privateMode) {
            extraSpaceNeeded += privateState.length;
        }
        if (directional) {
            extraSpaceNeeded += directionalState.length;
        }
        int[] drawableState = super.onCreateDrawableState(extraSpace + extraSpaceNeeded);

        if (rtlLayout) {
            drawableState = mergeDrawableStates(drawableState, stylingState);
        }
        if (privateMode) {
            drawableState = mergeDrawableStates(drawableState, privateState);
        }

        if (directional) {
            drawableState = mergeDrawableStates(drawableState, directionalState);
        }

        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        styleHelper.refresh();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        styleHelper.reset();
    }

    @SuppressLint("WrongCall")
    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            TintedDrawables params = this.styleHelper;
            int[] drawableState = params.view.getDrawableState();
            // Tints at draw time so the tint matches the current state, even after a drawable
            // swap.
            params.setTintedDrawable(drawableState, 0, drawable);
        }

        super.draw(canvas);
    }

    private void updateFallbackImage() {
        // If any check fails nothing loads; attach and visibility changes call this again.
        if (fallbackResId != 0 && getDrawable() == null && attachedToWindow && getVisibility() != GONE) {
            setImageResource(fallbackResId);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        styleDelegate.invalidate();
        // Set before the fallback check that depends on it.
        attachedToWindow = true;
        updateFallbackImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateFallbackImage();
    }

    @Override
    public void setImageResource(int resId) {
        // Glyph resources are built by GlyphDrawables; other ids take the normal ImageView path.
        if (GlyphDrawables.isGlyphResource(getResources(), resId)) {
            Drawable drawable = GlyphDrawables.loadDrawable(getContext(), resId);
            setImageDrawable(drawable);
        } else {
            super.setImageResource(resId);
        }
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
        if (backgroundHelper != null) {
            // Margins are reapplied for the new direction before the drawable state is rebuilt.
            backgroundHelper.apply(StylingImageView.this);
        }

        // Rebuild the drawable state
        refreshDrawableState();
    }

}
