/*
 * Lays out a compression summary made of a progress ring, a container holding a value label, a
 * title text placed under the container, and a toggle switch at the end. When there is too little
 * room, it collapses by hiding the ring and showing a percent text instead. updateText writes the
 * savings percent and a title built from the compressed and uncompressed sizes. It then syncs
 * every part's enabled state with the "compression" setting. onMeasure measures the switch first
 * and then either places the ring beside the text or stacks the ring above it. It records
 * collapsed and labelExtraWidth, which onLayout reads afterwards. An event-bus listener is
 * registered only while the view is attached.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.R;

import unnamed.AndroidUtils;
import unnamed.AppServices;
import unnamed.CompressionEventHandler;
import unnamed.CompressionTextMeasurer;
import unnamed.CompressionViews;
import unnamed.EventBus;
import unnamed.DirectionHost;

/**
 * Layout that adjusts some of its text to fit in the available space.
 */
public class CompressionLayout extends LayoutDirectionFrameLayout implements DirectionHost{

    /**
     * In side-by-side mode, true lets the container take all the width the ring leaves. False
     * keeps the container at its text width and reserves extra room when the parent sets an upper
     * bound.
     */
    public boolean shrinkLabel = true;
    /**
     * Chooses the horizontal arrangement (ring beside text) over the stacked one, in both
     * onMeasure and onLayout.
     */
    public boolean sideBySide = true;
    private final int spacing = getResources().getDimensionPixelSize(2131492894);
    private final int minLabelWidth = getResources().getDimensionPixelSize(2131492895);
    private final int maxLabelWidth = getResources().getDimensionPixelSize(2131492896);
    private final int maxExtraWidth = getResources().getDimensionPixelSize(2131492902);
    private final int animDuration = getResources().getInteger(2131689496);
    /**
     * Set only in stacked mode: spare width added to the content width. Half of it offsets the
     * container in onLayout, which centres it.
     */
    private int labelExtraWidth;
    /**
     * True while the ring is hidden (GONE) and the percent text is shown in its place.
     */
    private boolean collapsed;
    private int contentWidth;
    private int contentHeight;
    /**
     * Label width captured on the first measure pass. Later passes restore it first, undoing any
     * width that setLabelWidth applied in the previous pass.
     */
    private Integer savedLabelWidth = null;

    private TextView valueText;
    private TextView titleText;
    private ViewGroup container;
    private ProgressCircle progressCircle;
    private ToggleSwitch toggleSwitch;

    private CompressionViews bindings;
    private final CompressionEventHandler attachListener = new CompressionEventHandler(this, (byte) 0);
    private final CompressionTextMeasurer measurer = new CompressionTextMeasurer(this, (byte) 0);

    public CompressionLayout(Context context) {
        super(context);
    }

    public CompressionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompressionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs bindings and progressCircle, so it may only run after onFinishInflate. Only the widget
     * for the current collapse state is updated.
     */
    public final void updateText() {
        final int savingsPercent = AndroidUtils.getSavingsPercent();
        if (collapsed) {
            CompressionViews b = bindings;
            Context c = b.percentText.getContext();
            b.percentText.setText(c.getResources().getString(2131362246, savingsPercent));
        }
        else {
            // Converts the whole percent into a fraction, for example 37 becomes 0.37.
            progressCircle.setProgress(savingsPercent / 100f);
        }

        TextView view = titleText;
        Context context = getContext();
        String compr = AndroidUtils.formatShortSize(context, AndroidUtils.getTurboCompressedBytes());
        String uncompr = AndroidUtils.formatShortSize(context, AndroidUtils.getTurboUncompressedBytes());
        String text = context.getResources().getString(2131362245, compr, uncompr);
        SpannableString spannable = new SpannableString(text);
        // The bold span covers the first occurrence of the compressed-size string in the formatted
        // text.
        int start = text.indexOf(compr);
        int end = start + compr.length();
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);

        updateEnabledState();
    }

    /**
     * Width left after the spacing and an image-area width. Example: 300 - 8 - 48 = 244. The
     * result can be negative.
     */
    private static int availableWidth(CompressionLayout thiz, int width, int imgAreaWidth) {
        return width - thiz.spacing - imgAreaWidth;
    }

    public static void measureViewWidth(View view, int width) {
        measureView(view, width, MeasureSpec.AT_MOST);
    }

    public static void refreshState(CompressionLayout thiz) {
        thiz.updateEnabledState();
    }

    /**
     * Passing 0 measures the container at its natural width; any other value measures it at
     * exactly that width.
     */
    public static void setContentWidth(CompressionLayout thiz, int w) {
        thiz.measureContainer(w);
    }

    public static ViewGroup getContainer(CompressionLayout thiz) {
        return thiz.container;
    }

    public static void setLabelWidthFor(CompressionLayout thiz, int w) {
        thiz.setLabelWidth(w);
    }

    public static int getSpacing(CompressionLayout thiz) {
        return thiz.spacing;
    }

    public static TextView getLabel(CompressionLayout thiz) {
        return thiz.valueText;
    }

    public static int getAnimDuration(CompressionLayout thiz) {
        return thiz.animDuration;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the listener never outlives the
        // attachment.
        EventBus.register(attachListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(attachListener);
    }

    @Override
    public void onFinishInflate() {
        progressCircle = (ProgressCircle) findViewById(R.id.turbo_img);
        container = (ViewGroup) findViewById(R.id.layout_label);
        valueText = (TextView) container.findViewById(R.id.card_value);
        titleText = (TextView) findViewById(R.id.turbo_text);
        toggleSwitch = (ToggleSwitch) findViewById(R.id.compression_toggle_switch);
        // Bindings must exist before updateText, which reads percentText from them.
        bindings = AppServices.createHolder(this);
        updateText();
        super.onFinishInflate();
    }

    private void measureContainer(int width) {
        measureView(container, width, width == 0 ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
    }

    /**
     * Height is always UNSPECIFIED, so each child takes its natural height for the given width.
     */
    private static void measureView(View view, int width, int widthSize) {
        view.measure(MeasureSpec.makeMeasureSpec(width, widthSize), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * Changes only the layout params; the next onMeasure resets them from savedLabelWidth.
     */
    private void setLabelWidth(int w) {
        ViewGroup.LayoutParams params = valueText.getLayoutParams();
        params.width = w;
        valueText.setLayoutParams(params);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams textParams = valueText.getLayoutParams();
        if (null == savedLabelWidth) {
            savedLabelWidth = textParams.width;
        }
        else {
            textParams.width = savedLabelWidth;
            valueText.setLayoutParams(textParams);
        }

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int horzPadding = getPaddingLeft() + getPaddingRight();
        // The switch keeps its natural width and the spacing before it at the end; the rest is
        // laid out in what is left.
        measureView(toggleSwitch, 0, MeasureSpec.UNSPECIFIED);
        // Example: switch 40 + spacing 8 = 48. With width 400 and padding 16, widthConstraint is
        // 336.
        final int switchWidth = toggleSwitch.getMeasuredWidth() + spacing;
        final int widthConstraint = width - horzPadding - switchWidth;
        // Both branches below rebuild the content size from zero on every pass.
        contentWidth = contentHeight = 0;

        if (sideBySide) {
            int maxImgWidthConstraint = widthConstraint;

            // if the image can never shrink we want to make some room for it
            if (!shrinkLabel && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                // The fixed reserve is subtracted only when the parent imposes an upper bound.
                maxImgWidthConstraint -= getResources().getDimensionPixelSize(2131492889);
            }

            boolean constrainedContent = false;

            {
                // First attempt: the container at its natural width. Ring size (measurer.height)
                // is what remains, capped at maxLabelWidth, or 0 if it is below minLabelWidth.
                // Example: 336 - 8 - 200 = 128, which is capped to maxLabelWidth.
                setContentWidth(measurer.compressionLayout, 0);
                measurer.width = getContainer(measurer.compressionLayout).getMeasuredWidth();
                int labelTextWidth = availableWidth(measurer.compressionLayout, maxImgWidthConstraint, measurer.width);
                measurer.height = (labelTextWidth < measurer.compressionLayout.minLabelWidth) ? 0 : Math.min(measurer.compressionLayout.maxLabelWidth, labelTextWidth);
            }

            // if we wouldn't fit the text we try to shrink it
            if ((measurer.height == 0)
                    && ((maxImgWidthConstraint - measurer.compressionLayout.spacing) > measurer.compressionLayout.minLabelWidth)) {

                // Second attempt: measure the container without the label to see whether a minimum
                // ring fits, then ask the measurer for a narrower label width.
                CompressionTextMeasurer measurer1 = measurer;
                {
                    TextView label = (TextView) getContainer(measurer1.compressionLayout).findViewById(R.id.card_value);
                    // The label is GONE only for this measure. The measured width stays valid
                    // after visibility is restored.
                    label.setVisibility(GONE);

                    setContentWidth(measurer1.compressionLayout, 0);
                    label.setVisibility(VISIBLE);
                    int imgAreaWidth = getContainer(measurer1.compressionLayout).getMeasuredWidth();

                    int labelTextWidth = availableWidth(measurer1.compressionLayout, maxImgWidthConstraint, imgAreaWidth);
                    if (labelTextWidth >= measurer1.compressionLayout.minLabelWidth) {
                        int offset = measurer1.getRemainingWidth();
                        labelTextWidth = measurer1.measureTextWidth(availableWidth(measurer1.compressionLayout, maxImgWidthConstraint, measurer1.compressionLayout.minLabelWidth), offset);
                        // A negative measured width falls back to setTextWidth on the whole
                        // constraint.
                        if (labelTextWidth < 0) {
                            measurer1.setTextWidth(maxImgWidthConstraint);
                        }
                        else {
                            // The ring takes what the text leaves, up to maxLabelWidth. The
                            // container then takes either everything beside the ring or only the
                            // text width, depending on shrinkLabel.
                            measurer1.height = Math.min(measurer1.compressionLayout.maxLabelWidth, availableWidth(measurer1.compressionLayout, maxImgWidthConstraint, labelTextWidth));
                            measurer1.width = measurer1.compressionLayout.shrinkLabel ? availableWidth(measurer1.compressionLayout, maxImgWidthConstraint, measurer1.height) : labelTextWidth;
                            if (offset > 0) {
                                setLabelWidthFor(measurer1.compressionLayout, measurer1.width - offset);
                            }
                            setContentWidth(measurer1.compressionLayout, measurer1.width);
                            // Marks the container as already measured at its final width, so the
                            // shrinkLabel remeasure below is skipped.
                            constrainedContent = true;
                        }
                    }
                    else {
                        measurer1.setTextWidth(maxImgWidthConstraint);
                    }
                }
            }

            int width1 = measurer.width;
            int height = measurer.height;
            // The previous state is kept so a collapse flip can trigger a remeasure at natural
            // width further down.
            boolean imgAreaWasCollapsed = collapsed;
            // A ring size of 0 collapses the view. setCollapsed also calls updateText, switching
            // between percent text and ring progress.
            setCollapsed(height == 0);
            int imgAreaWidth = 0;
            if (!collapsed) {
                // The ring is measured exactly at the chosen size; its area includes the spacing
                // after it.
                measureView(progressCircle, height, MeasureSpec.EXACTLY);
                imgAreaWidth = height + (int) spacing;
            }
            int titleTextWidthConstraint = maxImgWidthConstraint - imgAreaWidth;
            measureView(titleText, titleTextWidthConstraint, MeasureSpec.AT_MOST);
            int titleTextWidth = titleText.getMeasuredWidth();

            // The container is widened to the title's constraint with shrinkLabel, to the title
            // width if narrower than it, or remeasured at natural width after a collapse flip.
            if (shrinkLabel) {
                if (!constrainedContent) {
                    measureContainer(titleTextWidthConstraint);
                }
            }
            else if (width1 < titleTextWidth) {
                measureContainer(titleTextWidth);
            }
            else if (collapsed != imgAreaWasCollapsed) {
                measureContainer(0);
            }

            int width2 = Math.max(container.getMeasuredWidth(), titleText.getMeasuredWidth());
            int height1 = container.getMeasuredHeight() + titleText.getMeasuredHeight();

            contentWidth = width2 + imgAreaWidth;
            // Container and title stack vertically; when the ring is visible, the taller of the
            // ring and that stack sets the height.
            contentHeight = collapsed ? height1 : Math.max(progressCircle.getMeasuredHeight(), height1);
        }
        else {
            // The stacked arrangement never collapses the ring.
            setCollapsed(false);
            measureContainer(0);

            int containerWidth = valueText.getMeasuredWidth();
            // Only a label wider than the constraint is narrowed, and only a positive width from
            // the measurer is applied.
            if (containerWidth > widthConstraint) {
                int offset = measurer.getRemainingWidth();
                int minWidth = measurer.measureTextWidth(widthConstraint, offset);
                if (minWidth > 0) {
                    setLabelWidth(minWidth);
                }
                measureContainer(0);
            }

            // Ring size is capped by both maxLabelWidth and the available width.
            int maxW = Math.min(maxLabelWidth, widthConstraint);
            progressCircle.measure(MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            titleText.measure(MeasureSpec.makeMeasureSpec(widthConstraint, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            int titleTextWidth = titleText.getMeasuredWidth();
            int width1 = container.getMeasuredWidth();
            if (container.getMeasuredWidth() < titleTextWidth) {
                measureContainer(titleTextWidth);
                width1 = container.getMeasuredWidth();
            }

            // Spare width beside the wider of the ring and container, capped at maxExtraWidth.
            // Example: 336 - max(96, 200) = 136, which is then capped.
            this.labelExtraWidth = Math.min(widthConstraint - Math.max(maxW, width1), maxExtraWidth);
            int width2 = container.getMeasuredWidth();
            int heightConstraint = container.getMeasuredHeight() + titleText.getMeasuredHeight();
            contentWidth = Math.max(maxW, width2) + this.labelExtraWidth;
            // Ring above, then container, then title.
            contentHeight = progressCircle.getMeasuredHeight() + heightConstraint;
        }

        // The switch area is added last in both branches, and the height is at least the switch's
        // height.
        contentWidth += switchWidth;
        contentHeight = Math.max(contentHeight, toggleSwitch.getMeasuredHeight());

        // Only EXACTLY uses the spec size as is; AT_MOST and UNSPECIFIED take the content height.
        final int measuredHeight = (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
                ? MeasureSpec.getSize(heightMeasureSpec)
                : contentHeight + getPaddingTop() + getPaddingBottom();
        // Width always comes from the content, whatever the width spec mode.
        setMeasuredDimension(contentWidth + horzPadding, measuredHeight);
    }

    private static void layoutView(View view, int left, int top) {
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (sideBySide) {
            int height = bottom - top;
            int verticalPadding = getPaddingTop() + getPaddingBottom();

            int x = getPaddingLeft();
            int y = getPaddingTop();

            int h = height - verticalPadding;
            // The ring goes first in left-to-right and second in right-to-left; in both cases
            // views are placed from the left padding rightwards.
            View[] views = getDirectionResolver().isRtl()
                    ? new View[]{container, progressCircle}
                    : new View[]{progressCircle, container};

            for (View view: views) {
                if (view == progressCircle && collapsed) {
                    // don't leave a gap if the image is hidden
                    continue;
                }
                int viewHeight = view.getMeasuredHeight();
                // The title sits under the container, so its height is included to centre the two
                // as one block.
                if (view == container) {
                    viewHeight += titleText.getMeasuredHeight();
                }
                // Vertical centring, for example h=100 and viewHeight=60 gives y+20.
                int viewY = y + (h - viewHeight) / 2;
                layoutView(view, x, viewY);
                x += view.getMeasuredWidth() + (int) spacing;
            }
        } else {
            int width = right - left;
            int horzPadding = getPaddingLeft() + getPaddingRight();
            int contentWidth = width - horzPadding;

            int x = getPaddingLeft();
            int y = getPaddingTop();

            if (!collapsed) {
                // Ring centred horizontally, with the container below it after the spacing.
                int progressLeft = x + (contentWidth - progressCircle.getMeasuredWidth()) / 2;
                layoutView(progressCircle, progressLeft, y);
                y += progressCircle.getMeasuredHeight() + (int) spacing;
            }
            int containerLeft = x + labelExtraWidth / 2;
            layoutView(container, containerLeft, y);
        }

        // Runs after the container is laid out because it reads the container's bounds. The title
        // aligns to the container's right edge in right-to-left and its left edge otherwise.
        int titleLeft = getDirectionResolver().isRtl()
                ? container.getRight() - titleText.getMeasuredWidth()
                : container.getLeft();
        int titleTop = container.getBottom();
        layoutView(titleText, titleLeft, titleTop);

        // The switch sits at the right edge, centred vertically.
        layoutView(toggleSwitch, right - left - getPaddingRight() - toggleSwitch.getMeasuredWidth(),
                (bottom - top - toggleSwitch.getMeasuredHeight()) / 2);
    }

    private void setCollapsed(boolean c) {
        // Early return avoids touching visibility and rerunning updateText when nothing changes.
        if (c == collapsed)
            return;
        collapsed = c;
        progressCircle.setVisibility(collapsed ? GONE : VISIBLE);
        bindings.percentText.setVisibility(collapsed ? VISIBLE : GONE);
        updateText();
    }

    private void updateEnabledState() {
        // A single setting drives the enabled state of every part and the switch's checked state.
        boolean enabled = AppServices.getSettings().getBoolean("compression");
        progressCircle.setEnabled(enabled);
        titleText.setEnabled(enabled);
        bindings.primaryView.setEnabled(enabled);
        bindings.secondaryView.setEnabled(enabled);
        bindings.percentText.setEnabled(enabled);
        toggleSwitch.setChecked(enabled);
    }
}
