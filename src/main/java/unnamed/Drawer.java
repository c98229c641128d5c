/*
 * Something that paints itself onto a canvas with a paint the caller supplies, as BitmapDrawer
 * does.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract interface Drawer
{
  public abstract void draw(Canvas paramCanvas, Paint paramPaint);
}
