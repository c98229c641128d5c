/*
 * Removes a closed tab's crash extra, which CrashLogWriter stored under the same hash code.
 */
package unnamed;

import com.opera.android.crashhandler.CrashExtrasProvider;

public final class TabCloseLogger extends TabManagerObserver {
	@Override
	public final void onTabClosed(TabController2 tab) {
		CrashExtrasProvider.removeExtra(tab.hashCode());
	}
}
