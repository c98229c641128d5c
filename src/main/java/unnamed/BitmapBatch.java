/*
 * Holds a small list of bitmaps that recycleAll recycles together and then empties, so the list
 * can be filled again afterwards.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class BitmapBatch {
    public final List<Bitmap> bitmaps;
    public final int capacity = 2;

    public BitmapBatch() {
        bitmaps = new ArrayList<Bitmap>(2);
    }

    public final void recycleAll() {
        for (Bitmap localBitmap : bitmaps)
            localBitmap.recycle();
        this.bitmaps.clear();
    }
}
