/*
 * Draws one bar of a DataHistoryView chart and its one-pixel black frame. The bar has an upper
 * part in the first color and a lower part sized by scale. Both parts are scaled against a maximum
 * passed in by the caller. While animating is set, the heights grow with the interpolated animator
 * fraction and the lower part takes the third color. Otherwise heights are full and colors fade in
 * with the raw fraction. isActive and getValue delegate to primaryTarget.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;

import com.opera.android.datasavings.DataHistoryView;

public final class BarRenderer implements BarListener {
    @Override
    public final void onStart() {
        ChartValues target = secondaryTarget;
    }

    public final boolean isActive() {
        ChartValues target = primaryTarget;
        Object value = data;
        return target.isActive();
    }

    public final float getValue() {
        ChartValues target = primaryTarget;
        Object value = data;
        return target.getValue();
    }

    public final void prepare() {
        ChartValues target = primaryTarget;
        Object value = data;
    }

    @Override
    public final void onStop() {
        ChartValues target = secondaryTarget;
    }

    public final void release() {
        ChartValues target = tertiaryTarget;
    }

    public DataHistoryView view;
    public ChartValues primaryTarget;
    public ChartValues secondaryTarget;
    public ChartValues tertiaryTarget;
    public Object data;
    public long total, scale;

    public ValueAnimator animator;
    public boolean animating;

    /**
     * i maps to y - 2 pixels. For example, with y = 102, i = 100 and f = 1, scale_val is 1. Then
     * total 50 and scale 20 put the upper rect from 51 to 81 and the lower one from 81 to 102.
     */
    public final void drawBar(int xLeft, int xRight, int y, long i, Canvas canvas) {
        // With i of zero or less nothing is filled, which also avoids dividing by it; the frame is
        // still drawn.
        if (i > 0) {
            float f = 1.0f;

            if (animating) {
                f = DataHistoryView.getInterpolator().getInterpolation(animator.getAnimatedFraction());
            }
            float scale_val = (float) (y - 2) * f / i;
            float f3 = scale_val * (float) total;
            float f4 = (float) (y - 1) - scale_val * (float) scale;

            DataHistoryView.getPaint(view).setColor(applyAlpha(DataHistoryView.getFirstColor(view)));
            canvas.drawRect(xLeft, (float) (y - 1) - f3, xLeft + xRight, f4, DataHistoryView.getPaint(view));
            DataHistoryView.getPaint(view).setColor(applyAlpha(animating ? DataHistoryView.getThirdColor(view) : DataHistoryView.getSecondColor(view)));
            canvas.drawRect(xLeft, f4, xLeft + xRight, y, DataHistoryView.getPaint(view));
        }

        // Opaque black, then the left, right, top and bottom edges inside xLeft to xLeft + xRight,
        // so xRight acts as a width.
        DataHistoryView.getPaint(view).setColor(0xff000000);
        int xEnd = xLeft + xRight;
        canvas.drawRect(xLeft, 0, xLeft + 1, y, DataHistoryView.getPaint(view));
        canvas.drawRect(xEnd - 1, 0, xEnd, y, DataHistoryView.getPaint(view));
        canvas.drawRect(xLeft + 1, 0, xEnd - 1, 1, DataHistoryView.getPaint(view));
        canvas.drawRect(xLeft + 1, y - 1, xEnd - 1, y, DataHistoryView.getPaint(view));

        // Requesting another draw while the animator is started keeps the bar redrawing each frame
        // until it ends.
        if(animator.isStarted() || animator.isRunning()){
            view.invalidate();
        }
    }

    /**
     * Alpha is multiplied by the raw animated fraction, so at 0.5 an alpha of 255 becomes 127.
     */
    private int applyAlpha(int color){
        if (!animating){
            color = Color.argb((int)(Color.alpha(color) * animator.getAnimatedFraction()),
                    Color.red(color), Color.green(color), Color.blue(color));
        }
        return color;
    }
}
