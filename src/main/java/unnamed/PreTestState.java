/*
 * Benchmark state that readies a blank tab before a site run. Entering it starts a 30 s watchdog,
 * optionally clears the cache, and asks the UI side to open a blank tab. It moves to SiteTestState
 * once the cache is cleared, the tab has been opened, and that tab reports a load change while
 * showing about:blank.
 */
package unnamed;

import android.os.Message;

final class PreTestState extends BenchmarkState {

	@Override
	public void onEnter(TestContext ctx) {
		super.onEnter(ctx);

		tabOpened = false;
		tabEmpty = false;
		cacheCleared = false;

		thread.restartWatchdog(30000L);

		// When finished is set, a cache clear is requested, and 500 ms later ResetTaskRunnable
		// sends message 1, which counts as cleared. Otherwise the cache step is skipped.
		if(data.finished) {
			runner.config.handler.post(runner.config.startTask);
			runner.config.handler.postDelayed(runner.config.resetTask, 500L);
		} else
			cacheCleared = true;

		runner.config.handler.post(runner.config.loadTask);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what) {
			case 1:
				cacheCleared = true;
				break;
			case 3:
				// Message 3 for the current tab is accepted without any effect, and for any other
				// tab it is left unhandled.
				if(msg.obj != data.tab)
					return false;
				break;
			case 4:
				if(msg.obj != data.tab)
					return false;
				else if(data.tab.displayUrl.equals("about:blank"))
					tabEmpty = true;
				break;
			case 7:
				tabOpened = true;
				// Messages 3 and 4 match the new tab only after this has set data.tab to it.
				data.tab = (TabController2) msg.obj;
				break;
			default:
				return false;
		}
		
		// The flags can be set in any order, but the move happens only once all three are true.
		if(cacheCleared && tabEmpty && tabOpened)
			thread.setState(new SiteTestState(runner, (byte) 0));
		
		return true;
	}

	@Override
	public TestContext takeData() {
		// Leaving the state drops a pending cache-cleared message and passes 0 to restartWatchdog.
		thread.handler.removeMessages(1);
		thread.restartWatchdog(0L);
		return super.takeData();
	}

	@Override
	public String toString() {
		return "PreTestState (cacheClear=" + cacheCleared + " tabEmpty=" + tabEmpty + " tabOpened=" + tabOpened + ")";
	}

	private PreTestState(BenchmarkThread str) {
		super(str, (byte) 0);

		this.runner = str;
	}

	PreTestState(BenchmarkThread str, byte unused) {
		this(str);
	}

	private boolean cacheCleared;
	private boolean tabEmpty;
	private boolean tabOpened;
	final BenchmarkThread runner;

}
