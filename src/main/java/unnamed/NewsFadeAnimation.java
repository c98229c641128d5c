/*
 * Alpha animation for the highlight fill of a cell in NewsView. It records the article id and load
 * time it was created for, and NewsView compares these to tell when it is stale. Alpha runs from 0
 * to 0.8 scaled by FadeInterpolator, so it peaks at 0.8 and then falls toward 0.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

final class NewsFadeAnimation extends AlphaAnimation {
	final NewsView newsView;
	final String articleId;
	final long loadTime;

	public NewsFadeAnimation(NewsView view, String articleId, long loadTime) {
		super(0.0F, 0.8F);
		this.newsView = view;
		this.articleId = articleId;
		this.loadTime = loadTime;
		this.setRepeatCount(0);
		// A start time of -1 starts the clock on the first getTransformation call. With the 600 ms
		// offset and 1800 ms duration, the fade runs from 600 ms to 2400 ms after that call.
		this.setStartTime(-1L);
		this.setStartOffset(600L);
		this.setDuration(1800L);
		this.setInterpolator(new FadeInterpolator(view));
		this.setAnimationListener(new NewsFadeAnimationListener(this, view));
	}
}
