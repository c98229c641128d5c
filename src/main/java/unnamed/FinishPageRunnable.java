/*
 * Stops and resets the given tab. SiteTestState posts it to the controller's handler when a site
 * times out.
 */
package unnamed;

final class FinishPageRunnable implements Runnable {

	@Override
	public final void run() {
		tab.stopAndReset();
	}

	private final TabController2 tab;
	final UrlTestController owner;

	FinishPageRunnable(UrlTestController owner, TabController2 tab) {
		this.owner = owner;
		this.tab = tab;
	}
}
