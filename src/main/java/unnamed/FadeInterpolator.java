/*
 * Two-phase interpolator for the highlight fade. Over the first 5% of the timeline it ramps
 * linearly from 0 to 1. From then on it follows an accelerating curve that falls from 1 back to 0.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

final class FadeInterpolator implements Interpolator {
	final NewsView view;
	/**
	 * Set the first time t reaches 0.05; nothing in this class clears it, so the second phase
	 * lasts for the rest of this instance's life.
	 */
	private boolean accelerating;
	private final Interpolator linear;
	private final Interpolator accelerate;

	FadeInterpolator(NewsView view) {
		this.view = view;
		this.linear = new LinearInterpolator();
		this.accelerate = new AccelerateInterpolator(1.0F);
	}

	@Override
	public final float getInterpolation(float t) {
		float value;
		if (!accelerating) {
			// Example: t = 0.025 gives linear(0.5) = 0.5, and t = 0.525 in the second phase gives
			// accelerate(0.475 / 0.95 = 0.5) = 0.25, because factor 1 squares its input.
			if (t >= 0.05F) {
				accelerating = true;
				value = 1.0F;
			} else
				value = linear.getInterpolation(t / 0.05F);
		} else
			value = accelerate.getInterpolation((1.0F - t) / 0.95F);

		return value;
	}
}
