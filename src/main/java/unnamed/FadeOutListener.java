package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.opera.android.custom_views.ToolbarProgressBar;

/**
 * Ends the fade-out of a finished load: the bar goes back to 0, which hides it until the next
 * load starts and fades it in again.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
	private final ToolbarProgressBar bar;

	public FadeOutListener(ToolbarProgressBar bar) {
		this.bar = bar;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// A new load that started during the fade keeps its progress.
		if (bar.getProgress() == bar.getMax()) {
			bar.setProgress(0);
		}
	}
}
