/*
 * Drawing state for a placeholder thumbnail in the carousel: the nopic drawable's bitmap, a paint,
 * bounds covering the whole bitmap and a size taken from the carousel's strip top. enabled, index
 * and selected start as false, 0 and false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.opera.android.tabs.tabmenu.TabCarousel;

public final class TabCarouselThumbnail {
    public final TabCarousel carousel;
    public final Rect bounds;
    public boolean enabled;
    public int index;
    public final Paint paint;
    public boolean selected;
    public final int size;
    public final Bitmap thumbnail;

    public TabCarouselThumbnail(TabCarousel carousel) {
        this.carousel = carousel;
        this.thumbnail = ((BitmapDrawable) carousel.getResources().getDrawable(R.drawable.nopic)).getBitmap();
        this.paint = new Paint();
        this.bounds = new Rect(0, 0, this.thumbnail.getWidth(), this.thumbnail.getHeight());
        this.size = TabCarousel.getStripTop(carousel);
    }
}
