/*
 * Draws a counter's text on a half-transparent strip one text line tall, over the activity's
 * content. The counter writes pendingVisible, and visibilityUpdater then compares it with visible,
 * so only a real change adds or removes the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the text of an FpsCounter over the activity's content. FpsCounter sets pendingVisible and
 * runs visibilityUpdater on the UI thread, which adds or removes the overlay.
 */
final class FpsOverlayView extends View {
    final FpsCounter counter;
    boolean visible;
    boolean pendingVisible;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    final Runnable visibilityUpdater = new Runnable() {
        @Override
        public void run() {
            // A repeated request for the state already in place returns here, so the view is not
            // added to the content a second time.
            if (pendingVisible == visible) {
                return;
            }
            visible = pendingVisible;
            if (visible) {
                ((Activity) getContext()).addContentView(FpsOverlayView.this, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(FpsOverlayView.this);
            }
        }
    };

    FpsOverlayView(FpsCounter counter, Context context) {
        super(context);
        this.counter = counter;
        // 14 is multiplied by scaledDensity, so the text follows the user's font scale.
        this.paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetricsInt metrics = this.paint.getFontMetricsInt();
        // The width comes from the parent's spec; the height is the font's top-to-bottom extent
        // plus the vertical padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                metrics.bottom - metrics.top + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        String text = this.counter.fpsText;
        // While the counter has no text, nothing is drawn, not even the dark background.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        canvas.drawColor(0x80000000);
        this.paint.setColor(Color.WHITE);
        // The font's top is negative, so subtracting it puts the baseline that far below the top
        // padding.
        canvas.drawText(text, getPaddingLeft(), getPaddingTop() - this.paint.getFontMetricsInt().top, this.paint);
    }
}
