package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Reference-counted wrapper around a Bitmap. Released bitmaps sit in a pool behind soft
 * references, so the GC may still reclaim them, and obtain() reuses any that match.
 */
public final class PooledBitmap2
{
  private static LinkedList pool;
  private static LinkedList recycledPool;
  private int mRefCount;
  public final Bitmap bitmap;

  /**
   * Returns the first pooled bitmap with exactly this width, height and config, and removes its
   * pool entry. Entries whose referent was cleared are dropped during the scan. Returns null when
   * nothing matches.
   */
  private static synchronized PooledBitmap2 findReusable(int width,
      int height, Bitmap.Config config)
  {
    PooledBitmap2 reusable = null;
    SoftReference gcedRef = null;
    for (Iterator it = pool.iterator(); it.hasNext();)
    {
      SoftReference mbtRef2 = (SoftReference) it.next();

      // Assign reusable, and if it's been destroyed, remove the entry from the
      // pool.
      reusable = mbtRef2 == null ? null : (PooledBitmap2) mbtRef2.get();
      if (reusable == null)
      {
        // Removing through the iterator keeps the ongoing iteration valid.
        it.remove();
        continue;
      }

      // if width, height, and color config are the same,
      // remove it from the queue and exit the loop.
      Bitmap mPooledBitmap2 = reusable.bitmap;
      if ((mPooledBitmap2 != null)
	  && (mPooledBitmap2.getWidth() == width)
	  && (mPooledBitmap2.getHeight() == height)
	  && (mPooledBitmap2.getConfig().equals(config)))
      {
	gcedRef = mbtRef2;
	break;
      }
    }

    // If gcedRef isn't null, remove from pool.
    if (gcedRef != null)
    {
      pool.remove(gcedRef);
      return reusable;
    } else
    {
      return null;
    }
  }

  /**
   * The pool holds at most 3 entries. Adding a fourth recycles the oldest one at the head. If that
   * entry was already cleared, recycle() receives null and does nothing.
   */
  private static synchronized void addToPool(final PooledBitmap2 bmp)
  {
    // Add the bitmap to the pool
    pool.add(new SoftReference(bmp));

    /* Pool size */
    if (pool.size() > 3)
    {
      recycle((PooledBitmap2) ((SoftReference) pool.remove(0)).get());
    }

  }

  /**
   * Increments the reference count of the pooled bitmap.
   */
  public final synchronized void acquire()
  {
    mRefCount++;
  }

  /**
   * Decrements the reference count of the pooled bitmap. If it has no
   * references, adds the bitmap back into the pool for reuse.
   */
  public final synchronized void release()
  {
    // The bitmap goes back to the pool only when the count reaches exactly zero.
    mRefCount--;
    if (mRefCount == 0)
    {
      addToPool(this);
    }
  }

  /**
   * Obtains a bitmap from the pool that matches the specified dimensions, and
   * erases it to the provided color. You must call release() on the bitmap
   * once you are done with it to allow it to be reused.
   */
  public static synchronized PooledBitmap2 obtain(int width, int height,
      Bitmap.Config config, int color)
  {
    PooledBitmap2 reusable = findReusable(width, height, config);
    PooledBitmap2 pbmp;
    if (reusable != null)
    {
      pbmp = reusable;
    } else
    {
      // Allocate a new bitmap. If fail, clear the recycle pool
      // and try again.
      Bitmap bmp = null;
      try
      {
	bmp = Bitmap.createBitmap(width, height, config);
      } catch (OutOfMemoryError e)
      {
	// no-op
      }
      // On a failed allocation, every pooled bitmap is recycled to free memory and the allocation
      // is retried once. When the pool is empty there is nothing to free, so null is returned at
      // once.
      if (bmp == null && pool.size() > 0)
      {
	trimPool();
	try
	{
	  bmp = Bitmap.createBitmap(width, height, config);
	} catch (OutOfMemoryError e)
	{
	  // no-op
	}
      }
      if (bmp == null)
      {
	return null;
      }
      pbmp = new PooledBitmap2(bmp);
    }
    // A reused bitmap still holds its old pixels, so every obtained bitmap is erased.
    pbmp.bitmap.eraseColor(color);
    // The caller receives the bitmap with a count of 1 and owes one release().
    pbmp.acquire();
    return pbmp;
  }

  /**
   * Obtains a bitmap from the pool that matches the specified dimensions. You
   * must call release() on the bitmap once you are done with it to allow it to
   * be reused.
   */
  public static PooledBitmap2 obtain(int width, int height, Bitmap.Config config)
  {
    return obtain(width, height, config, Color.TRANSPARENT);
  }

  /**
   * Recycles every pooled bitmap and empties the pool. Cleared references yield null, which
   * recycle() ignores.
   */
  private static synchronized void trimPool()
  {
    for (Iterator it = pool.iterator(); it.hasNext();)
    {
      recycle((PooledBitmap2) ((SoftReference) it.next()).get());
    }
    pool.clear();
  }

  private static void recycle(PooledBitmap2 mbmp)
  {
    Bitmap bmp = mbmp != null ? mbmp.bitmap : null;
    if (bmp != null)
    {
      bmp.recycle();
    }
  }

  private PooledBitmap2(Bitmap bitmap)
  {
    this.bitmap = bitmap;
    mRefCount = 0;
  }

  static
  {
    pool = new LinkedList();
    recycledPool = new LinkedList();
  }

}
