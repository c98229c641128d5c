/*
 * Bitmap helpers for decoding, sizing, scaling, format mapping and capturing a view. decodeFile
 * shares one options object and a 16 KB scratch buffer behind a lock that it only tries and never
 * waits on. resize and drawScaled shrink images, and drawScaled steps down through halved
 * PooledBitmap2 copies. renderView captures a view into a pooled bitmap and hands it, wrapped in a
 * NavigationResult, to a callback, then releases both.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.opera.android.op.AndroidBitmapFormat;

import java.util.concurrent.locks.ReentrantLock;

public final class BitmapUtils
{
  private static final int[] tempSize = { 0, 0 };
  /**
   * These are shared by every decodeFile call that wins decodeLock, and the lock keeps two decodes
   * from using them at once.
   */
  private static final byte[] tempStorage = new byte[16384];
  private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
  private static final ReentrantLock decodeLock = new ReentrantLock();

  public static Bitmap decodeFile(String path, Bitmap.Config config) {
	Bitmap bitmap = null;
    // tryLock never blocks. A thread that finds the shared options busy decodes with options of
    // its own instead of waiting.
    if (decodeLock.tryLock()) {
      try
      {
        // Only these two fields are set on each call, so any other field of the shared options
        // keeps whatever earlier calls left there.
        decodeOptions.inTempStorage = tempStorage;
        decodeOptions.inPreferredConfig = config;
        // BitmapFactory returns null when the file can't be decoded, and that null is passed back
        // to the caller.
        bitmap = BitmapFactory.decodeFile(path, decodeOptions);
      }
      finally
      {
        decodeLock.unlock();
      }
    } else {
      BitmapFactory.Options options = null;
      // ARGB_8888 is BitmapFactory's default preferred config, so null options are enough for it.
      if (config != Bitmap.Config.ARGB_8888) {
        options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
      }
      bitmap = BitmapFactory.decodeFile(path, options);
    }
    return bitmap;
  }

  /**
   * The result is bytes per pixel times pixel count: a 100x50 ARGB_8888 bitmap gives 4 x 5000 =
   * 20000. When the config is null, or bytesPerPixel gives -1 (as for ARGB_4444), it falls back to
   * one byte per pixel, which is 5000 here.
   */
  public static int byteCount(Bitmap bitmap)
  {
    Bitmap.Config config = bitmap.getConfig();
    if (config != null) {
      int bytesPerPixel = bytesPerPixel(config);
      if (bytesPerPixel > 0)
        return bytesPerPixel * (bitmap.getWidth() * bitmap.getHeight());
    }
    return bitmap.getWidth() * bitmap.getHeight();
  }

  /**
   * Only ALPHA_8, ARGB_8888 and RGB_565 are known, and any other config yields -1. A null config
   * would make the switch throw, so byteCount checks for null first.
   */
  public static int bytesPerPixel(Bitmap.Config config)
  {
	int bytesPerPixel;
    switch (config)
    {
    case ALPHA_8:
      bytesPerPixel = 1;
      break;
    case ARGB_8888:
      bytesPerPixel = 4;
      break;
    case RGB_565:
    	bytesPerPixel = 2;
    	break;
    default:
      bytesPerPixel = -1;
      break;
    }
    return bytesPerPixel;
  }

  public static Bitmap resize(Bitmap bitmap, int width, int height, Bitmap.Config config)
  {
	 Bitmap finalBitmap = null;
    if (bitmap == null) {
      return null;
    }
    // A bitmap that already fits inside width x height on both axes is returned as it is, without
    // a copy, so the caller may get back its own instance.
    if ((bitmap.getWidth() <= width) && (bitmap.getHeight() <= height)) {
      return bitmap;
    }

    // Otherwise the result is exactly width x height, so the aspect ratio is not kept.
    finalBitmap = Bitmap.createBitmap(width, height, config);

    // drawScaled returns false only for a null argument, and the result is then null.
    if (!drawScaled(bitmap, finalBitmap)) {
    	finalBitmap = null;
    }
    return finalBitmap;
  }

  // Halves the source repeatedly through pooled bitmaps before the final scaled draw
  public static boolean drawScaled(Bitmap sourceBitmap, Bitmap destBitmap)
  {
	  
    if ((sourceBitmap == null) || (destBitmap == null)) {
      return false;
    }
    int sourceWidth = sourceBitmap.getWidth();
    int sourceHeight = sourceBitmap.getHeight();
    int destWidth = destBitmap.getWidth();
    int destHeight = destBitmap.getHeight();
    // The intermediate halves use the destination's config.
    Bitmap.Config config = destBitmap.getConfig();
    Canvas canvas = new Canvas();
    Paint paint = new Paint();
    // Filtering and dithering smooth each downscaling step.
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setFilterBitmap(true);

    int halfWidth = sourceWidth / 2;
    int halfHeight = sourceHeight / 2;
    PooledBitmap2 previous = null;
    // Only the width decides when halving stops, and the height is halved alongside it. For
    // example, 1000x800 into 100x80 goes through 500x400, 250x200 and 125x100, and then 125x100 is
    // drawn into the destination.
    while (halfWidth > destWidth) {
      PooledBitmap2 current = PooledBitmap2.obtain(halfWidth, halfHeight, config);
      canvas.setBitmap(current.bitmap);
      canvas.drawBitmap(sourceBitmap, null, new Rect(0, 0, halfWidth, halfHeight), paint);
      // The previous half is released only after it has been drawn into the current one, because
      // sourceBitmap still pointed at it.
      if (previous != null)
        previous.release();
      sourceBitmap = current.bitmap;
      halfWidth /= 2;
      halfHeight /= 2;
      previous = current;
    }
    canvas.setBitmap(destBitmap);
    canvas.drawBitmap(sourceBitmap, null, new Rect(0, 0, destWidth, destHeight), paint);
    // This releases the last intermediate bitmap. The caller's own source bitmap is never released
    // here.
    if (previous != null)
      previous.release();
    return true;
  }

  /**
   * Maps the four listed AndroidBitmapFormat values to Bitmap configs, and any other value gives
   * null.
   */
  public static Bitmap.Config toConfig(AndroidBitmapFormat format)
  {
    switch (format)
    {
    case ANDROID_BITMAP_FORMAT_RGBA_8888:
      return Bitmap.Config.ARGB_8888;
    case ANDROID_BITMAP_FORMAT_RGB_565:
      return Bitmap.Config.RGB_565;
    case ANDROID_BITMAP_FORMAT_RGBA_4444:
      return Bitmap.Config.ARGB_4444;
    case ANDROID_BITMAP_FORMAT_A_8:
      return Bitmap.Config.ALPHA_8;
    default:
      return null;
    }
  }

  /**
   * The callback gets null when the capture fails. The result and the pooled bitmap are both
   * released in finally once accept returns or throws, so the callback should not keep them after
   * accept.
   */
  public static void renderView(View view, ResultCallback3 callback) {
    NavigationResult result = null;
    PooledBitmap2 bitmap = null;
    try
    {
      bitmap = captureView(view);
      if (bitmap != null)
        result = new NavigationResult(bitmap);
      callback.accept(result);
      return;
    }
    finally
    {
      if (result != null)
    	  result.release();
      if (bitmap != null)
    	  bitmap.release();
    }
  }
  

  private static PooledBitmap2 captureView(View view) {
	PooledBitmap2 bitmap = null;
    try
    {
     // The view is captured at its current size in RGB_565.
     bitmap = PooledBitmap2.obtain(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565, -1);
      view.draw(new Canvas(bitmap.bitmap));
      return bitmap;
    } catch (NullPointerException localNullPointerException)
    {
    	if (bitmap != null)
    		bitmap.release();
      return null;
    } catch (IllegalArgumentException localIllegalArgumentException) {
    	if (bitmap != null)
    		bitmap.release();
    	
      return null;
    }
    catch (OutOfMemoryError localOutOfMemoryError) {
    	if (bitmap != null)
    		bitmap.release();
      return null;
    }
  }
}
