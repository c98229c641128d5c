/*
 * Sets a window's soft input mode from a WindowFlag value and remembers the last value passed,
 * which getMode returns.
 */
package unnamed;

import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public final class WindowUtils {
	private static int currentMode = WindowFlag.RESIZE;

	public static boolean setMode(Window window, int mode) {
		if (mode == WindowFlag.RESIZE) {
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
		} else if (mode == WindowFlag.PAN) {
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		} else if (mode == WindowFlag.NOTHING) {
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
		// An unmatched value changes nothing on the window but is still recorded, and the method
		// always returns true.
		currentMode = mode;
		return true;
	}

	public static int getMode() {
		return currentMode;
	}

	public static void setModeDelayed(Window window, int mode) {
		// The Handler binds to the calling thread's looper, so this must run on a looper thread;
		// the mode applies after 200 ms.
		new Handler().postDelayed(new DelayedSoftInputModeRunnable(window, mode), 200L);
	}
}
