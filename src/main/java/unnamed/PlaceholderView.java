package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

/**
 * The overlay a tab view shows while text is dragged over the page: it draws image at offset,
 * both set by the tab's gesture handler before it invalidates the view.
 */
public final class PlaceholderView extends View {
    public Bitmap image;
    public final Point offset = new Point();

    public PlaceholderView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.image != null) {
            canvas.drawBitmap(this.image, this.offset.x, this.offset.y, null);
        }
    }
}
