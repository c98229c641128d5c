/*
 * Loads the current page. It looks up a native handle for the item id, asks DiscoverSdk.b for a
 * page URL and appends the one-based "#page-" fragment. Outside initialized debug mode it also
 * arms the 7-second timeout. Any null lookup fails the page.
 */
package unnamed;

final class LoadPageTask implements Runnable {
	final ArticleRenderer renderer;

	LoadPageTask(ArticleRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void run() {
		NativeStringRef pageRef = DiscoverSdk.findChannel(renderer.currentPage.getItemId());
		if(pageRef == null) {
			renderer.failCurrent();
		} else {
			// Size is divided by scale and rounded up, so 1000 px at scale 3 gives 334.
			renderer.pageUrl = DiscoverSdk.b(pageRef.handle, (int)Math.ceil(renderer.pageWidth / renderer.scale), (int)Math.ceil(renderer.pageHeight / renderer.scale));
			pageRef.release();
			if(renderer.pageUrl == null) {
				renderer.failCurrent();
			} else {
				renderer.pageUrl = renderer.pageUrl + "#page-" + (renderer.currentPage.getItemHeight() + 1);
				renderer.webView.loadUrl(renderer.pageUrl);
				if(!NewsFragment.debugEnabled || !ArticleRenderer.sInitialized) {
					renderer.webView.postDelayed(renderer.timeoutRunnable, 7000L);
				}
			}
		}

	}
}
