/*
 * Holds, in final fields, the source, width, height and item that a PooledBitmap was set up for.
 * PooledBitmap.setKey creates it, and the pool matches later requests against these fields.
 */
package unnamed;

final class BitmapCacheKey {
	public final String source;
	public final int width;
	public final int height;
	public final NewsItem item;

	BitmapCacheKey(String source, int width, int height, NewsItem item) {
		this.source = source;
		this.width = width;
		this.height = height;
		this.item = item;
	}
}
