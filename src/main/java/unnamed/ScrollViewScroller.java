/*
 * Turns scroll requests into smooth vertical scrolls of the wrapped scroll view.
 */
package unnamed;

import com.opera.android.custom_views.ObservableScrollView;

final class ScrollViewScroller implements ScrollListener {
	final ObservableScrollView scrollView;

	ScrollViewScroller(ObservableScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final void onScrollBy(int value) {
		// Horizontal offset is always 0; value is the vertical distance in pixels.
		scrollView.smoothScrollBy(0, value);
	}
}
