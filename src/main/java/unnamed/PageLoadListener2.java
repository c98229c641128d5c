/*
 * Forwards each tab loading change to the benchmark thread, stamped with the wall-clock time. The
 * message is 3 when the flag is true and 4 when it is false, and the states ignore messages that
 * name other tabs.
 */
package unnamed;

final class PageLoadListener2 extends TabEventCallback {

	@Override
	public void onLoadingChanged(TabController2 tab, boolean success) {
		BenchmarkThread tester = owner.tester;
		long timeStamp = System.currentTimeMillis();
		int cmd = success ? 3 : 4;
		tester.handler.sendMessage(tester.obtainMessage(cmd, timeStamp, tab));
	}

	PageLoadListener2(UrlTestController owner) {
		this.owner = owner;
	}

	final UrlTestController owner;

}
