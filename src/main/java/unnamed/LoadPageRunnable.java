/*
 * Opens a blank tab as an external load and asks the tab manager to close the other tabs. It then
 * sends message 7, carrying the new tab, to the benchmark thread, where PreTestState records it.
 */
package unnamed;

final class LoadPageRunnable implements Runnable {

	@Override
	public final void run() {
		TabController2 t = owner.player.openUrl("about:blank", TabOpenSource.External);
		owner.player.closeOtherTabs(t);
		BenchmarkThread tester = owner.tester;
		tester.handler.sendMessage(tester.handler.obtainMessage(7, 0, 0, t));
	}

	LoadPageRunnable(UrlTestController owner) {
		this.owner = owner;
	}

	final UrlTestController owner;
	
}
