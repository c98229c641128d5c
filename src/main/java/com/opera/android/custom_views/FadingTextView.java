/*
 * Draws text with a fade over the part that runs into the last fadeWidth pixels of the content
 * area. Each draw uses the first line's width, which is cached until the text changes. When that
 * width reaches the fade zone, a cached LinearGradient is set as the paint shader before the text
 * view draws; otherwise the shader is cleared. While attached, the view listens to
 * directionHelper, whose changes drop the cached gradient and recompute the padding.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import unnamed.AndroidUtils;
import unnamed.OnChangeListener;

/**
 * Single-line text view that fades the end of its first line when it overflows. The fade covers
 * the last fadeWidth pixels of the content area, on the side given by directionHelper.visible.
 */
public class FadingTextView extends StylingTextView implements OnChangeListener {

    public boolean fadeEnabled;
    private final float fadeWidth;
    /**
     * Set by onTextChanged; while it is set, onDraw reads the first line's width again.
     */
    private boolean widthStale;
    private float lineWidth;

    /**
     * Reused while the text color equals gradientColor; onChanged sets it to null to force a
     * rebuild.
     */
    private LinearGradient gradient;
    private int gradientColor;
    private final Matrix gradientMatrix = new Matrix();
    private Rect lineBounds = new Rect();

    public FadingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fadeWidth = getContext().getResources().getDimension(2131493015);
        // fadeEnabled is still false here, so the padding side follows directionHelper.visible
        // alone.
        updatePadding();
    }

    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fadeWidth = getContext().getResources().getDimension(2131493015);
        updatePadding();
    }

    public FadingTextView(Context context) {
        super(context);
        fadeWidth = getContext().getResources().getDimension(2131493015);
        updatePadding();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal on detach, so direction changes reach onChanged only while the
        // view is attached.
        directionHelper.listeners.add(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        directionHelper.listeners.remove(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int paddingLeft = getCompoundPaddingLeft();
        final int paddingRight = getCompoundPaddingRight();

        final int w = getWidth();
        final int h = getHeight();

        final int availableWidth = w - paddingLeft - paddingRight;

        final Layout layout = getLayout();

        // Without a layout, the width falls back to 0 and the flag stays set, so a later draw
        // tries again.
        if (widthStale) {
            if (layout != null) {
                lineWidth = layout.getLineWidth(0);
                widthStale = false;
            } else {
                lineWidth = 0;
            }
        }

        // Offset that moves the gradient's local span 0..fadeWidth into place. With availableWidth
        // 200 and fadeWidth 20, it is 180 without visible, so the fade covers 180..200. With
        // visible and a first line ending at 200, it is 20.
        float t;
        if (layout != null && directionHelper.visible) {
            layout.getLineBounds(0, lineBounds);
            t = lineBounds.right - (availableWidth - fadeWidth);
        } else {
            t = availableWidth - fadeWidth;
        }

        // With availableWidth 200 and fadeWidth 20, a 150-pixel line draws plainly and a 190-pixel
        // line is faded. The paint keeps its shader across draws, so it must be cleared here.
        if (availableWidth <= 0 || h <= 0 || lineWidth <= (availableWidth - fadeWidth)) {
            getPaint().setShader(null);
        } else {
            final int textColor = getCurrentTextColor();

            if (gradient == null || textColor != gradientColor) {
                int startColor;
                int endColor;
                if (directionHelper.visible) {
                    // Clearing the alpha byte keeps the RGB but makes the color fully transparent.
                    startColor = textColor & 0x00FFFFFF;
                    endColor = textColor;
                } else {
                    startColor = textColor;
                    endColor = textColor & 0x00FFFFFF;
                }
                gradient = new LinearGradient(0, 0, fadeWidth, 0, startColor, endColor, Shader.TileMode.CLAMP);
                gradientColor = textColor;
            }

            gradientMatrix.setTranslate(t, 0);
            gradient.setLocalMatrix(gradientMatrix);

            getPaint().setShader(gradient);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        widthStale = true;
        super.onTextChanged(text, start, before, after);
    }

    /**
     * With fadeEnabled, pad goes on the right for RTL or the left for LTR. It applies only when
     * AndroidUtils.isLayoutRtl agrees with directionHelper.visible; otherwise both sides get 0. Without
     * fade, the side follows directionHelper.visible alone. Vertical padding is always reset to 0.
     */
    public final void updatePadding() {
        final boolean translatedRtl = AndroidUtils.isLayoutRtl(this);
        final int pad = (int) getResources().getDimension(2131493016);
        int right = 0, left = 0;
        // Reserve room for the fade on one side of the text
        if (fadeEnabled) {
            if (translatedRtl) {
                if (translatedRtl == directionHelper.visible) {
                    right = pad;
                }
            } else {
                if (translatedRtl == directionHelper.visible) {
                    left = pad;
                }
            }
        } else {
            if (directionHelper.visible) {
                right = pad;
            } else {
                left = pad;
            }
        }
        setPadding(left, 0, right, 0);
    }

    @Override
    public final void onChanged() {
        // The cached colors were ordered by directionHelper.visible, which may have changed.
        gradient = null;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            requestLayout();
        }
        updatePadding();
    }
}
