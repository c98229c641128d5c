/*
 * Forces the renderer's WebView to redraw and lay out again, along with its parent, after
 * startNextPage changes its size.
 */
package unnamed;

final class InvalidateRunnable implements Runnable {
	final ArticleRenderer renderer;

	InvalidateRunnable(ArticleRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void run() {
		this.renderer.webView.invalidate();
		this.renderer.webView.requestLayout();
		this.renderer.webView.getParent().requestLayout();
	}
}
