/*
 * Drawer that paints a whole bitmap, stretched into the rectangle from (0,0) to the stored width
 * and height, with the paint the caller supplies.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class BitmapDrawer
  implements Drawer
{
  final Bitmap bitmap;
  final int width;
  final int height;

  public BitmapDrawer(Bitmap bitmap, int width, int height)
  {
    this.bitmap = bitmap;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void draw(Canvas canvas, Paint paint) {
    // A null source rect means the entire bitmap is used, and a new destination Rect is built on
    // every call.
    canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), paint);
  }
}
