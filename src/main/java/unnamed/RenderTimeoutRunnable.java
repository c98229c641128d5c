/*
 * Runs 7 seconds after a load or reset and always logs an error. After a reset it clears timedOut
 * and resumes the queue; otherwise it fails the current page.
 */
package unnamed;

final class RenderTimeoutRunnable implements Runnable {
	final ArticleRenderer renderer;

	RenderTimeoutRunnable(ArticleRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void run() {
		AndroidUtils.logErrorTag("NewsFlow", "News article render timeout");
		if(renderer.timedOut) {
			renderer.timedOut = false;
			if(renderer.currentPage == null) {
				renderer.startNextPage();
			}
		} else {
			renderer.failCurrent();
		}

	}
}
