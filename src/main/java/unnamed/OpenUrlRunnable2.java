/*
 * Loads the site's URL, in its external string form, into the benchmark tab as an external load.
 * SiteTestState posts it when it starts a site.
 */
package unnamed;

import java.net.URL;

final class OpenUrlRunnable2 implements Runnable {

	@Override
	public final void run() {
		tab.loadUrl(url.toExternalForm(), null, TabOpenSource.External);
	}

	private final URL url;

	final TabController2 tab;

	final UrlTestController owner;

	OpenUrlRunnable2(UrlTestController owner, TabController2 tab, URL url) {
		this.owner = owner;
		this.tab = tab;
		this.url = url;
	}
}
