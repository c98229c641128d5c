/*
 * Update listener for the integer ValueAnimator that NewsView.setScrollState starts. It scrolls
 * NewsView vertically to each animated value and redraws it.
 */
package unnamed;

import android.animation.ValueAnimator;

final class NewsScrollUpdater implements ValueAnimator.AnimatorUpdateListener {
	final NewsView view;

	NewsScrollUpdater(NewsView view) {
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		int currentScroll = (Integer)animator.getAnimatedValue();
		view.scrollTo(0, currentScroll);
		view.invalidate();
	}
}
