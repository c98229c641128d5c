/*
 * Carries a script report to the UI thread and applies it only if it still matches the page in
 * progress by id and zero-based index; reports for a replaced page are dropped. Matching reports
 * set pendingCode and pendingResult, and applyPendingResult then waits for a capture if none
 * exists yet.
 */
package unnamed;

final class ReportRunnable implements Runnable {
	private final String itemId;
	private final int pageIndex;
	private final NewsItem newsItem;
	private final int itemCode;
	final ArticleRenderer renderer;

	ReportRunnable(ArticleRenderer renderer, String itemId, int pageIndex, int itemCode, NewsItem newsItem) {
		this.renderer = renderer;
		this.itemId = itemId;
		this.pageIndex = pageIndex;
		this.itemCode = itemCode;
		this.newsItem = newsItem;
	}

	@Override
	public final void run() {
		if(renderer.currentPage != null && this.itemId.equals(renderer.currentPage.getItemId()) && renderer.currentPage.getItemHeight() == this.pageIndex) {
			renderer.pendingCode = this.itemCode;
			renderer.pendingResult = this.newsItem;
			renderer.applyPendingResult();
		}

	}
}
