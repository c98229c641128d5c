package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * Indeterminate progress: a band a third of the width wide that runs across the bounds from the
 * gravity side (Gravity.LEFT or Gravity.RIGHT) as the level goes from 0 to 10000, which the
 * progress bar animates.
 */
public final class ProgressDrawable extends Drawable {
    private final Paint paint = new Paint();
    private final int gravity;

    public ProgressDrawable(int color, int gravity) {
        paint.setColor(color);
        this.gravity = gravity;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int band = width / 3;
        // The band enters at the start edge and leaves at the far one.
        int offset = (int) ((long) (width + band) * getLevel() / 10000) - band;
        int left = (gravity == Gravity.RIGHT) ? bounds.right - offset - band : bounds.left + offset;
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawRect(left, bounds.top, left + band, bounds.bottom, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
