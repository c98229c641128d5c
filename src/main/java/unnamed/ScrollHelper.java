/*
 * Wraps a Scroller that uses an accelerate-decelerate interpolator, with per-axis arrays for
 * positions and direction, plus two static integer helpers.
 */
package unnamed;

import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

public final class ScrollHelper {

	/**
	 * Limits delta to the range 0..bounds: 150 with bounds 100 gives 100, and -5 gives 0. A
	 * negative bounds always gives 0.
	 */
	public static int clamp(int delta, int bounds) {
		return Math.max(0, Math.min(delta, bounds));
	}

	public int currentPosition(boolean horizontal) {
		int value = horizontal ? scroller.getCurrX() : scroller.getCurrY();
		int direction = horizontal ? 0 : 1;
		// Index 0 is horizontal, 1 vertical. Moving forward the value is capped at maxPos; moving
		// back it is floored there.
		return forward[direction] ? Math.min(value, maxPos[direction]) : Math.max(value, maxPos[direction]);
	}

	public void abortScroll() {
		// Stops the scroll where it currently is.
		scroller.forceFinished(true);
	}

	/**
	 * A nonnegative delta adds offset to arr[1] and returns true, and a negative one subtracts it
	 * from arr[0] and returns false. For example, delta 3 with arr {10, 20} and offset 5 leaves
	 * {10, 25}.
	 */
	public static boolean accumulate(int delta, int[] arr, int offset) {
		if(delta >= 0) {
			arr[1] += offset;
			return true;
		} else {
			arr[0] -= offset;
			return false;
		}
	}

	public ScrollHelper(Context context) {
		scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
		// The screen density is read once, at construction.
		dpi = context.getResources().getDisplayMetrics().densityDpi;
	}

	public final int dpi;

	public final Scroller scroller;

	public final int[] maxPos = new int[2];

	public final int[] minPos = new int[2];

	public final boolean[] forward = new boolean[2];

}
