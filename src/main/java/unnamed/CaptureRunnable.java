/*
 * Polls until the loaded page can be drawn, then draws the WebView into a pooled RGB_565 bitmap.
 * It stores that bitmap as capturedBitmap and posts ResumeRunnable to apply the result. It retries
 * every renderDelayMs while no code has been reported, once more right after the first load
 * finish, while less than renderDelayMs has passed since the last finish, and while the drawing is
 * blank.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

final class CaptureRunnable implements Runnable {
	final ArticleRenderer renderer;

	CaptureRunnable(ArticleRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void run() {
		// A pending redraw skips capturing, and applyPendingResult then discards the render.
		if(renderer.needsRedraw) {
			renderer.webView.post(renderer.finishRunnable);
		} else if(renderer.pendingCode == 0) {
			renderer.webView.postDelayed(this, ArticleRenderer.renderDelayMs);
		} else if(renderer.renderState == 1 && !renderer.captureDelayed) {
			renderer.captureDelayed = true;
			renderer.webView.postDelayed(this, ArticleRenderer.renderDelayMs);
		} else {
			long elapsed = System.currentTimeMillis() - renderer.lastPageFinishTime;
			if(elapsed < ArticleRenderer.renderDelayMs) {
				renderer.webView.postDelayed(this, ArticleRenderer.renderDelayMs - elapsed);
			} else {
				renderer.captureDelayed = false;
				PooledBitmap bitmap = null;

				try {
					bitmap = PooledBitmap.obtain(renderer.webView.getWidth(), renderer.webView.getHeight(), Bitmap.Config.RGB_565);
					if(bitmap == null) {
						renderer.failCurrent();
						return;
					}

					Bitmap captured = bitmap.bitmap;
					Canvas canvas = new Canvas(captured);
					renderer.webView.invalidate();
					renderer.webView.draw(canvas);
					if(ArticleRenderer.isBlankBitmap(captured)) {
						bitmap.release();
						renderer.webView.postDelayed(this, ArticleRenderer.renderDelayMs);
						return;
					}

					int bottom = canvas.getHeight() - 1;
					// A line in borderPaint is drawn across the bottom pixel row.
					canvas.drawLine(0.0F, (float)bottom, (float)(canvas.getWidth() - 1), (float)bottom, renderer.borderPaint);
					renderer.capturedBitmap = bitmap;
				} catch (Throwable throwable) {
					if (bitmap != null)
						bitmap.release();
					renderer.failCurrent();
					return;
				}

				renderer.webView.post(renderer.finishRunnable);
			}
		}
	}
}
