/*
 * Applies a stored soft input mode to a window when run, for WindowUtils.setModeDelayed.
 */
package unnamed;

import android.view.Window;

final class DelayedSoftInputModeRunnable implements Runnable {
	final Window window;
	final int mode;

	DelayedSoftInputModeRunnable(Window window, int mode) {
		this.window = window;
		this.mode = mode;
	}

	@Override
	public final void run() {
		WindowUtils.setMode(window, mode);
	}
}
