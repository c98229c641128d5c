/*
 * Draws a circular progress indicator as three concentric stroked rings and a centred label built
 * from a string resource with the whole percentage. loadAttributes reads color state lists and
 * DimensionAttribute sizes once. refresh re-resolves them against the drawable state and reruns on
 * configuration and drawable-state changes. setProgress stores the fraction, derives the sweep
 * angle and label, and invalidates. onDraw scales thicknesses and font sizes by the view width
 * relative to backgroundRing.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import unnamed.DimensionAttribute;
import unnamed.StyleableIds;

/**
 * ProgressCircle implements a circular progress indicator.
 */
public class ProgressCircle extends View {
    /**
     * One Paint serves every ring and both text runs, so each step sets style, stroke, color,
     * typeface and size before drawing.
     */
    private final Paint paint = new Paint();

    /**
     * Reused on every frame so onDraw allocates nothing.
     */
    private final RectF ringBounds = new RectF();
    private final Rect textBounds = new Rect();

    private ColorStateList ringColor;
    private ColorStateList endColor;
    private ColorStateList progressColor;
    private ColorStateList backgroundColor;

    /**
     * Defaults used when a state list is absent; each resolved color becomes the fallback for the
     * next resolve.
     */
    private int ringColorValue = Color.BLACK;
    private int progressColorValue = Color.TRANSPARENT;
    private int endColorValue = Color.WHITE;
    private int textColorValue = Color.BLACK;

    private float progress = 0f;
    /**
     * Wider of the progress and end ring thicknesses, set in refresh and removed from both edges
     * in onDraw.
     */
    private float ringStroke;
    private float sweepAngle;

    private DimensionAttribute backgroundRing;
    private DimensionAttribute progressRing;
    private DimensionAttribute startRing;
    private DimensionAttribute endRing;

    private DimensionAttribute primaryText;
    private DimensionAttribute secondaryText;

    private String label;

    public ProgressCircle(Context context) {
        super(context);

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        loadAttributes(context, null);
    }

    public ProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        loadAttributes(context, attrs);
    }

    public ProgressCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        loadAttributes(context, attrs);
    }

    /**
     * Set a new progress value for this progress circle and redraw it.
     *
     * @param progress A new progress value between 0 and 1.
     */
    public final void setProgress(float progress) {
        // The label == null test makes the first call from refresh build a label even when
        // progress is still 0, so onDraw never finds it null.
        if (progress != this.progress || label == null) {
            this.progress = progress;
            // Example: progress 0.25 gives sweepAngle 90 and format argument 25; the cast
            // truncates, so 0.999 gives 99.
            sweepAngle = progress * 360f;

            Resources resources = getResources();
            label = resources.getString(2131362175, (int) (progress * 100f));

            invalidate();
        }
    }

    /**
     * Scale a width dimen using the backgroundRing value as a scaling basis.
     *
     * @param dimen The dimen to scale.
     * @param scalingBasisSize The total size of the drawn area.
     * @return The scaled dimen value.
     */
    private float scaleValue(float dimen, float scalingBasisSize) {
        // The backgroundRing size is the reference size the other dimensions are relative to; when
        // it is 0 they pass through unscaled.
        float scalingBasisDimen = backgroundRing.value;
        if (scalingBasisDimen > 0f) {
            // Example: backgroundRing 100px and a 200px-wide view turn a 20px ring into 40px.
            return dimen * scalingBasisSize / scalingBasisDimen;
        } else {
            return dimen;
        }
    }

    /**
     * Draw a single ring arc with given dimensional sizes, color and arc size/position parameters.
     */
    private void drawRing(Canvas g, float centerX, float centerY,
                          float radius, float thickness, float insets, int color,
                          float startAngle, float arcSize) {
        RectF bounds = ringBounds;
        // The stroke is centred on the path, so the stroke's inner edge sits at radius minus
        // insets. Example: radius 80, thickness 20 and insets 0 give a path at 90 and a stroke
        // from 80 to 100.
        float arcBounds = radius - insets + thickness / 2f;
        ringBounds.set(centerX - arcBounds, centerY - arcBounds,
                       centerX + arcBounds, centerY + arcBounds);

        paint.setStrokeWidth(thickness);
        paint.setColor(color);
        g.drawArc(ringBounds, startAngle, arcSize, false, paint);
    }

    @Override
    public void onDraw(Canvas g) {
        int width = getWidth();
        int height = getHeight();

        // Rings fit the shorter side minus ringStroke at both edges. Example: 200x300 with
        // ringStroke 20 gives radius (200 - 40) / 2 = 80.
        float size = Math.min(width, height);
        float availableSize = size - ringStroke * 2f;
        float drawableSize = availableSize / 2f;
        float centerX = width / 2f;
        float centerY = height / 2f;

        paint.setStyle(Paint.Style.STROKE);
        // Using the thickness as the inset puts this full ring just inside the radius, from radius
        // minus thickness to radius.
        drawRing(g, centerX, centerY, drawableSize, scaleValue(startRing.value, width), scaleValue(startRing.value, width),
                progressColorValue, 0, 360);
        // With no inset this full ring lies just outside the radius, from radius to radius plus
        // thickness.
        drawRing(g, centerX, centerY, drawableSize,
                scaleValue(endRing.value, width), 0,
                endColorValue, 0, 360);
        // Canvas angles run clockwise from three o'clock, so the arc is centred at the bottom and
        // grows both ways. Example: sweep 90 runs from 45 to 135.
        drawRing(g, centerX, centerY, drawableSize, scaleValue(progressRing.value, width), 0,
                ringColorValue, 90f - sweepAngle / 2f, sweepAngle);

        // Draw text
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColorValue);

        float fontSize = primaryText.value;
        // Zero means unset; the default is a quarter of the shorter side, before scaling.
        if (fontSize == 0f) {
            fontSize = size * 0.25f;
        }
        float fontSizeBig = scaleValue(fontSize, width);

        float percentageFontSize = secondaryText.value;
        if (percentageFontSize == 0f) {
            // Unset secondary size is 0.6 of the primary before scaling; a primary of 50 gives 30.
            percentageFontSize = fontSize * 0.6f;
        }
        float fontSizeSmall = scaleValue(percentageFontSize, width);

        // Measure the last character of the label in the small font
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(fontSizeSmall);

        // The last character is measured in the small regular font because it is drawn in that
        // font, after the rest of the label. This needs a non-empty label.
        float percentWidth = paint.measureText(label,
                                               label.length() - 1, label.length());

        paint.getTextBounds(label, label.length() - 1, label.length(), textBounds);
        int percentYCorrection = textBounds.bottom;

        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(fontSizeBig);

        // Measure the rest of the label in the big bold font
        float textWidth = paint.measureText(label, 0, label.length() - 1);
        // The rest of the label is measured in the big bold font, the font it is drawn in.
        paint.getTextBounds(label, 0, label.length() - 1, textBounds);
        int textVertical = textBounds.height();

        int textY = textBounds.bottom;

        // Drawing at textBaseline minus the bounds' bottom puts the bold text's bounds bottom at
        // centerY plus half their height, centring them vertically.
        float textBaseline = textVertical / 2f + centerY;
        // Both runs are centred together; widths 60 and 20 around centerX 100 start at 60.
        float textCenterStart = centerX - (textWidth + percentWidth)/2;

        g.drawText(label, 0, label.length() - 1, textCenterStart, textBaseline - textY, paint);

        // The small run also subtracts its own bounds bottom, so both runs end on the same bottom
        // line.
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(fontSizeSmall);

        // Draw the last character right after the rest of the label
        g.drawText(label, label.length() - 1, label.length(),
                textCenterStart + textWidth, textBaseline - percentYCorrection, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An unconstrained side takes the other side's size. Example: width UNSPECIFIED and height
        // 120 give 120x120.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            int width = widthMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.getSize(heightMeasureSpec) : MeasureSpec.getSize(widthMeasureSpec);
            // Force square layout
            setMeasuredDimension(width, width);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sizes and colors may depend on configuration, so they are resolved again.
        refresh();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Colors come from state lists, so every state change re-resolves them.
        refresh();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Without attributes, as from the one-argument constructor, every value takes its default.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ProgressCircle);
        ringColor = a.getColorStateList(5);
        progressColor = a.getColorStateList(6);
        endColor = a.getColorStateList(7);
        backgroundColor = a.getColorStateList(0);
        progress = a.getFloat(10, 0f);
        // Example: 1.5 becomes 1 and -0.2 becomes 0.
        if (progress < 0f || progress > 1f) {
            progress = Math.max(0f, Math.min(1f, progress));
        }

        // Default ring width of 20dp
        final float defaultBorderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getContext().getResources().getDisplayMetrics());

        // backgroundRing defaults to 0, which leaves scaleValue unscaled. The progress and end
        // rings default to the 20dp width.
        backgroundRing = new DimensionAttribute(this, a, 1, 0f);
        progressRing = new DimensionAttribute(this, a, 2, defaultBorderWidth);
        startRing = new DimensionAttribute(this, a, 3, 0f);
        endRing = new DimensionAttribute(this, a, 4, defaultBorderWidth);

        primaryText = new DimensionAttribute(this, a, 8, 0f);
        secondaryText = new DimensionAttribute(this, a, 9, 0f);

        a.recycle();
        // Runs here so sizes, colors and the label exist before the first measure or draw.
        refresh();
    }

    private void refresh() {
        backgroundRing.update();
        progressRing.update();
        startRing.update();
        endRing.update();
        // Computed after the updates whose values it reads.
        ringStroke = Math.max(progressRing.value, endRing.value);

        primaryText.update();
        secondaryText.update();

        ringColorValue = resolveColor(ringColor, ringColorValue);
        progressColorValue = resolveColor(progressColor, progressColorValue);
        endColorValue = resolveColor(endColor, endColorValue);
        textColorValue = resolveColor(backgroundColor, textColorValue);

        // Builds the label on the first refresh; later with unchanged progress it does nothing,
        // and the invalidate below still redraws.
        setProgress(progress);

        invalidate();
    }

    private int resolveColor(ColorStateList colorStateList, int defaultColor) {
        if (colorStateList != null) {
            // The given color is returned when no state entry matches.
            return colorStateList.getColorForState(getDrawableState(), defaultColor);
        } else {
            return defaultColor;
        }
    }

}
