/*
 * A clickable view that fills its whole area with the adapter's shared black paint and, when a
 * bitmap was given, draws that bitmap centred on top.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

final class BitmapPlaceholderView extends View {
    private final Bitmap bitmap;

    BitmapPlaceholderView(Context context, Bitmap bitmap2) {
        super(context);
        this.bitmap = bitmap2;
        setClickable(true);
    }

    @Override // android.view.View
    protected final void onDraw(Canvas canvas) {
        canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), NewsPagerAdapter.blackPaint);
        if (this.bitmap != null) {
            // Each offset is clamped at zero, so a bitmap larger than the view is pinned to the
            // top or left edge instead of being centred off-screen.
            canvas.drawBitmap(this.bitmap, Math.max(0.0f, ((float) (getWidth() - this.bitmap.getWidth())) / 2.0f), Math.max(0.0f, ((float) (getHeight() - this.bitmap.getHeight())) / 2.0f), NewsPagerAdapter.paint);
        }
    }
}
