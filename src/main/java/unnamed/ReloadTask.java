/*
 * Delayed retry posted by setOpenerUrl: requests an after-load result, then clears reloadScheduled
 * so a later stop can post it again.
 */
package unnamed;

final class ReloadTask implements Runnable {
	final TabController2 tab;

	ReloadTask(TabController2 tab) {
		this.tab = tab;
	}

	@Override
	public final void run() {
		this.tab.openAsync(null, ThreadConfig.AFTER_LOAD);
		this.tab.reloadScheduled = false;
	}
}
