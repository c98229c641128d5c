/*
 * Records each tab's displayed URL as a crash extra keyed by the tab's hash code, and tracks the
 * active tab's URL; private tabs are recorded as a placeholder instead of their URL.
 */
package unnamed;

import com.opera.android.crashhandler.CrashExtrasProvider;

public final class CrashLogWriter extends TabEventCallback {
	private CrashLogWriter() {
	}

	public CrashLogWriter(byte marker) {
		this();
	}

	private static String describeTab(TabController2 tab) {
		return tab.privateMode? "<private tab>" : tab.displayUrl;
	}

	@Override
	public final void onUrlChanged(TabController2 tab, String message) {
		String tabDescription = describeTab(tab);
		CrashExtrasProvider.setExtra(tab.hashCode(), tabDescription);
		// Only the active tab updates the active URL.
		if (tab.active) {
			CrashExtrasProvider.setActiveUrl(tabDescription);
		}
	}

	@Override
	public final void onActivated(TabController2 tab) {
		CrashExtrasProvider.setActiveUrl(describeTab(tab));
	}
}
