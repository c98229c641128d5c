/*
 * When the highlight fade ends, clears NewsView's reference to it and the presenter's pending
 * category; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

final class NewsFadeAnimationListener implements Animation.AnimationListener {
	final NewsFadeAnimation animation;
	final NewsView view;

	NewsFadeAnimationListener(NewsFadeAnimation animation, NewsView view) {
		this.animation = animation;
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// With the reference cleared, the next highlighted draw in NewsView creates a fresh
		// animation instead of reusing the finished one.
		this.animation.newsView.fadeAnimation = null;
		this.animation.newsView.presenter.clearPendingCategory();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
