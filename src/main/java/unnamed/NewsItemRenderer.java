/*
 * Renderer contract: reports its id and its bitmap and item sizes, binds a PooledBitmap to a
 * position and item, and can be recycled.
 */
package unnamed;

public interface NewsItemRenderer {
	String getItemId();
	int getBitmapWidth();
	int getBitmapHeight();
	int getItemWidth();
	int getItemHeight();
	void bindItem(PooledBitmap bitmap, int position, NewsItem data);
	void recycle();
}
