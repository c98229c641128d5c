/*
 * Follows the panel scroll animator that NewsView.setScrollState starts: cancel drops the
 * presenter's reference to it, and end marks the panel CLOSED.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class NewsViewAnimatorListener extends AnimatorListenerAdapter {
	final NewsView view;

	NewsViewAnimatorListener(NewsView view) {
		this.view = view;
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
		view.presenter.animator = null;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		// ValueAnimator.cancel on a started animator also ends it, so both finished and cancelled
		// runs leave panelState CLOSED.
		view.presenter.panelState = PanelState.CLOSED;
	}
}
