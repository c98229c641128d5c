/*
 * Deferred backend creation for a new tab. It gets a backend for the tab's private mode, binds it
 * to the tab, drops the seeded savedState, and starts loading the URL with its referrer and mode.
 */
package unnamed;

import com.opera.android.browser.Referrer;

final class UrlLoader implements ValueSupplier {
	final TabController2 tab;
	final String url;
	final Referrer referrer;
	final TabOpenSource loadMode;

	UrlLoader(TabController2 tab, String url, Referrer referrer, TabOpenSource loadMode) {
		this.tab = tab;
		this.url = url;
		this.referrer = referrer;
		this.loadMode = loadMode;
	}

	@Override
	public final Object create() {
		BrowserTabInterface backend = this.tab.fragment.getPageState(this.tab.privateMode);
		backend.setTabController(this.tab);
		backend.onTabCreated();
		this.tab.savedState = null;
		backend.loadUrlWithReferrer(this.url, this.referrer, this.loadMode);
		return backend;
	}
}
