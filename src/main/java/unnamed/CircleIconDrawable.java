/*
 * Draws the cloud-connect glyph on top of a filled white circle whose diameter is the glyph's
 * intrinsic width. The drawable's size, bounds and color filter all follow the glyph.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

final class CircleIconDrawable extends Drawable {
  final Paint paint;
  final Drawable icon;

  public CircleIconDrawable(Context context) {
    this.paint = new Paint();
    // mutate() keeps a color filter set on this glyph from affecting other drawables loaded from
    // the same glyph.
    this.icon = GlyphDrawables.loadDrawable(context, R.string.glyph_settings_cloud_connect).mutate();
    this.paint.setAntiAlias(true);
    // The bounds cover the glyph's intrinsic size, so a 48x48 glyph gives bounds 0,0,48,48.
    this.setBounds(0, 0, this.getIntrinsicWidth(), this.getIntrinsicHeight());
  }

  @Override
  public final void setAlpha(int i) {}

  @Override
  public final void draw(Canvas canvas) {
    // -1 is the ARGB value 0xFFFFFFFF, which is opaque white.
    this.paint.setColor(-1);
    int w = this.getIntrinsicWidth();
    // Centre at w/2 with radius w/2 - 1. For w = 48 the circle sits at (24, 24) with radius 23,
    // one pixel inside the edge, so its antialiased rim stays within the bounds.
    canvas.drawCircle((float)w / 2.0F, (float)w / 2.0F, (float)w / 2.0F - 1.0F, this.paint);
    this.icon.draw(canvas);
  }

  @Override
  public final void setColorFilter(ColorFilter colorFilter) {
    this.icon.setColorFilter(colorFilter);
  }

  @Override
  public final int getOpacity() {
    return -3;
  }

  @Override
  public final int getIntrinsicWidth() {
    return this.icon.getIntrinsicWidth();
  }

  @Override
  public final int getIntrinsicHeight() {
    return this.icon.getIntrinsicHeight();
  }
}
