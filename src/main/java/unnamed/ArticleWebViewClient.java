/*
 * Drives the renderer from page load events. When about:blank finishes, the reset wait ends and
 * the next page starts. When a real page finishes, a capture is scheduled, or the page fails if
 * the WebView width no longer matches. Scale changes are stored for ArticleJsBridge and
 * LoadPageTask.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ArticleWebViewClient extends WebViewClient {
	final ArticleRenderer renderer;

	ArticleWebViewClient(ArticleRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		if(url.equals("about:blank")) {
			renderer.timedOut = false;
			renderer.webView.removeCallbacks(this.renderer.timeoutRunnable);
			if(renderer.currentPage == null) {
				this.renderer.startNextPage();
			}
		} else {
			renderer.lastPageFinishTime = System.currentTimeMillis();
			// Each further finish of a load only raises renderState.
			if(renderer.renderState > 0) {
				++renderer.renderState;
			} else if(renderer.currentPage == null) {
				this.renderer.startNextPage();
			} else if(view.getWidth() != renderer.pageWidth) {
				renderer.failCurrent();
			} else {
				renderer.renderState = 1;
				renderer.webView.postDelayed(this.renderer.captureRunnable, ArticleRenderer.renderDelayMs);
			}
		}
	}

	@Override
	public final void onScaleChanged(WebView view, float oldScale, float newScale) {
		renderer.scale = newScale;
	}
}
