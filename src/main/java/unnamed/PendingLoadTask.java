/*
 * One hidden-tab capture, run as a state on ChromiumTabImpl's shared machine. start() sizes and
 * prepares the content view and schedules a DelayedCheck 200 ms later on this Handler. onStop()
 * answers null for a task removed before it starts.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

final class PendingLoadTask extends State {
	final ChromiumTabImpl tab;
	/**
	 * Non-null from start() until DelayedCheck runs; cancelPendingLoad uses it to decide whether
	 * to answer null.
	 */
	Runnable pendingRunnable = null;
	final Handler handler = new Handler();
	/**
	 * Keeps finish() from running twice, once from ResultCallback and once from cancelPendingLoad.
	 */
	boolean finished = false;
	final ResultCallback3 callback;

	/**
	 * Touches the content view only when the tab is hidden, then finishes the state.
	 */
	static void restoreAndFinish(PendingLoadTask task) {
		if (task.tab.hidden) {
			task.tab.contentView.k();
		}
		task.finish();
	}

	public PendingLoadTask(ChromiumTabImpl tab, ResultCallback3 callback) {
		this.tab = tab;
		this.callback = callback;
	}

	@Override
	public final void start() {
		View view = this.tab.tabFeatures.view;
		int width = view.getWidth();
		int height = view.getHeight();
		if (width != 0 && height != 0) {
			this.tab.contentView.b(width, height);
			this.tab.contentView.a(width, height);
		}

		this.tab.contentView.b().j();
		this.pendingRunnable = new DelayedCheck(this);
		this.handler.postDelayed(this.pendingRunnable, 200L);
	}

	@Override
	public final void onStop() {
		this.callback.accept(null);
	}
}
