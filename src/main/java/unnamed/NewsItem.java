/*
 * Plain data holder for one news item: its title, position and bounding rectangle.
 */
package unnamed;

import android.graphics.Rect;

public final class NewsItem {
	String title;
	int position;
	Rect bounds;
}
