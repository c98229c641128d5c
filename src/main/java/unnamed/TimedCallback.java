/*
 * Result request with a timeout. The constructor asks the tab through openAsync at once and posts
 * timeoutTask for 500 ms later. A result that arrives first is stored and timeoutTask runs
 * immediately, so TimedCallbackTask runs on either the result or the expired delay.
 */
package unnamed;

import android.os.Handler;

final class TimedCallback implements ResultCallback3 {
	final TabController2 tab;
	final Runnable callback;
	final int requestCode;
	final int timeoutMs;
	NavigationResult result;
	boolean done;
	final ResultCallback3 inner;
	private final Handler handler;
	private final Runnable timeoutTask;

	TimedCallback(TabController2 tab, Runnable callback, int requestCode) {
		this.tab = tab;
		this.inner = null;
		this.callback = callback;
		this.requestCode = requestCode;
		this.timeoutMs = 500;
		this.handler = new Handler();
		this.timeoutTask = new TimedCallbackTask(this);
		// requestCode is passed as openAsync's mode, so ThreadConfig.ALTERNATE selects the
		// alternate result.
		this.tab.openAsync(this, this.requestCode);
		this.handler.postDelayed(this.timeoutTask, (long) this.timeoutMs);
	}

	@Override
	public final void accept(Object result) {
		this.result = (NavigationResult) result;
		this.timeoutTask.run();
	}
}
