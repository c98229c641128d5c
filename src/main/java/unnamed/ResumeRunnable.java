/*
 * Posted after a capture or redraw request to run applyPendingResult on the UI thread.
 */
package unnamed;

final class ResumeRunnable implements Runnable {
	final ArticleRenderer renderer;

	ResumeRunnable(ArticleRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void run() {
		renderer.applyPendingResult();
	}
}
