/*
 * Renders a snapshot of a view into a bitmap for use as a drag shadow, along with a
 * half-transparent paint whose color filter depends on a drag state. The constructor sizes the
 * bitmap to the view, applies the default tint, then draws the view into it. measure reports the
 * view's current size and the stored offset through its two out-parameters.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

public final class DragShadow {
    public final Bitmap bitmap;
    final Point offset;
    public Paint paint;
    final View view;

    public DragShadow(View view, Point origin) {
        this.view = view;
        this.offset = origin;
        // The view must already have a nonzero width and height, since Bitmap.createBitmap rejects
        // zero dimensions.
        this.bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        this.applyTint(DragState2.DEFAULT);
        view.draw(new Canvas(this.bitmap));
    }

    public final void measure(Point size, Point origin) {
        size.x = this.view.getWidth();
        size.y = this.view.getHeight();
        origin.x = this.offset.x;
        origin.y = this.offset.y;
    }

    public final void applyTint(int tint)
    {
        this.paint = new Paint();
        this.paint.setAlpha(128);
        // tint must lie between 1 and the number of DragState2 values because it is used minus one
        // as an index. DELETE selects the lighting filter and EDIT the multiply filter. Every
        // other state maps to 0 and keeps only the alpha of 128.
        switch(DragStateSwitchMap.mapping[tint - 1]) {
            case 1:
                this.paint.setColorFilter(new LightingColorFilter(0xFF00FFFF, 0xFF0000));
                break;
            case 2:
                this.paint.setColorFilter(new PorterDuffColorFilter(0x99009AC7, PorterDuff.Mode.MULTIPLY));
                break;
            default:
                break;
        }
    }
}
