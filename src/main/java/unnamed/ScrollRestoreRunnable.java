package unnamed;

import com.opera.android.custom_views.ObservableScrollView;

/**
 * Puts an ObservableScrollView back at the position it saved, given as percents of its own width
 * and height (a restored 50.0 of a 600 px high view scrolls to 300).
 */
public final class ScrollRestoreRunnable implements Runnable {
	private final ObservableScrollView scrollView;
	private final double xPercent;
	private final double yPercent;

	public ScrollRestoreRunnable(ObservableScrollView scrollView, double xPercent, double yPercent) {
		this.scrollView = scrollView;
		this.xPercent = xPercent;
		this.yPercent = yPercent;
	}

	@Override
	public final void run() {
		scrollView.scrollTo((int) Math.round(xPercent * scrollView.getWidth() / 100),
				(int) Math.round(yPercent * scrollView.getHeight() / 100));
	}
}
