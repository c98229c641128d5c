package unnamed;

import java.net.URL;

final class OpenUrlRunnable2 implements Runnable {

	@Override
	public final void run() {
		// Posted to the controller handler, so the load starts on that thread.
		tab.loadUrl(url.toExternalForm(), null, PageType.External);
	}

	private final URL url;

	final Tab tab;

	final UrlTestController owner;

	OpenUrlRunnable2(UrlTestController owner, Tab tab, URL url) {
		this.owner = owner;
		this.tab = tab;
		this.url = url;
	}
}
