/*
 * Renders queued NewsItemRenderer items one at a time in an offscreen WebView, captures each one
 * to a bitmap and hands it back with a script-reported result through bindItem. startNextPage
 * picks the widest pending item and resizes the WebView if needed, waiting for onSizeChanged when
 * it does. LoadPageTask then loads the page, ArticleWebViewClient schedules CaptureRunnable, and
 * ArticleJsBridge with ReportRunnable delivers pendingCode and pendingResult. applyPendingResult
 * binds once both a code and a bitmap are present, or discards the render on a redraw. reset then
 * loads about:blank, and that page finishing starts the next item. The static fields are shared by
 * all instances and gate results in debug mode.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.opera.android.news.CustomWebView;

import java.io.File;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ArticleRenderer implements SizeListener, NewsItemCallback {

	/* package */ static final int renderDelayMs = Build.VERSION.SDK_INT >= 19 ? 100 : 50;

	/* package */ static boolean sInitialized;
	/* package */ static int sPendingDeferCount;
	/* package */ static boolean sDeferredRender;

	/* package */ final Runnable captureRunnable;
	/* package */ final Runnable finishRunnable;

	/* package */ final Paint borderPaint = new Paint();

	/* package */ String pageUrl;
	/* package */ float scale;
	/* package */ int renderState;
	/* package */ PooledBitmap capturedBitmap;
	/* package */ long lastPageFinishTime;
	/* package */ int pendingCode;
	/* package */ NewsItem pendingResult;

	/* package */ final CustomWebView webView;
	/**
	 * Holds items waiting to render. It is sorted before each start, and deferred or updated items
	 * go back to index 0.
	 */
	private final List pendingPages;
	private final Runnable loadRunnable;
	private final Runnable invalidateRunnable;
	private final PageComparator pageComparator;
	/* package */ final Runnable timeoutRunnable;
	/* package */ NewsItemRenderer currentPage;
	/* package */ int pageWidth;
	/* package */ int pageHeight;
	/* package */ boolean needsRedraw;
	/* package */ boolean captureDelayed;
	/* package */ boolean timedOut;
	/**
	 * onAttach raises this and onDetach lowers it; new pages start only while it is zero or below.
	 */
	private int suspendCount;

	/* package */ ArticleRenderer(CustomWebView webView) {
		this.pendingPages = new ArrayList();
		this.borderPaint.setColor(-3355444);
		this.borderPaint.setStyle(Paint.Style.STROKE);
		this.captureRunnable = new CaptureRunnable(this);
		this.finishRunnable = new ResumeRunnable(this);
		this.loadRunnable = new LoadPageTask(this);
		this.invalidateRunnable = new InvalidateRunnable(this);
		this.pageComparator = new PageComparator();
		this.timeoutRunnable = new RenderTimeoutRunnable(this);
		webView.setWebViewClient(new ArticleWebViewClient(this));
		webView.setWebChromeClient(new ArticleChromeClient(this));
		// Page script reaches ArticleJsBridge.report under this name.
		webView.addJavascriptInterface(new ArticleJsBridge(this), "discoverRenderer");
		WebSettings settings = webView.getSettings();
		settings.setDisplayZoomControls(false);
		settings.setAllowContentAccess(true);
		settings.setAllowFileAccessFromFileURLs(true);
		settings.setAllowFileAccess(true);
		// Network loads are blocked and file access is allowed, so page content comes from local
		// files; reset deletes the file behind pageUrl.
		settings.setBlockNetworkLoads(true);
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(false);
		settings.setSupportZoom(false);
		settings.setUseWideViewPort(false);
		settings.setCacheMode(2);
		this.webView = webView;
		// The scale is read once here; later values arrive through
		// ArticleWebViewClient.onScaleChanged.
		this.scale = this.webView.getScale();
	}

	// Returns true while the rendered page is still entirely white.
	static boolean isBlankBitmap(Bitmap bitmap) {
		boolean blank = false;
		int centerX = bitmap.getWidth() / 2;
		int leftX = centerX / 2;
		int rightX = centerX + leftX;
		int topY = bitmap.getHeight() / 5;
		int bottomY = topY * 2;
		// Four probe pixels give a cheap early exit. They sit at a quarter and three quarters of
		// the width, on the rows at one and two fifths of the height; for a 400x500 bitmap these
		// are (100,100), (300,100), (100,200) and (300,200).
		if(bitmap.getPixel(leftX, topY) == -1 && bitmap.getPixel(rightX, topY) == -1 && bitmap.getPixel(leftX, bottomY) == -1 && bitmap.getPixel(rightX, bottomY) == -1) {
			int[] column = new int[bitmap.getHeight()];
			// Next, the whole middle column is checked.
			bitmap.getPixels(column, 0, 1, centerX, 0, 1, bitmap.getHeight());
			for(int y = bitmap.getHeight() - 1; y >= 0; y--) {
				if(column[y] != -1) {
					return blank;
				}
			}

			// Last, every pixel is read as a 16-bit value, matching the two-byte pixels
			// CaptureRunnable captures. Each row starts at rowBytes*y/2 shorts because rows can be
			// padded beyond width.
			ShortBuffer pixels = ShortBuffer.allocate(bitmap.getRowBytes() / 2 * bitmap.getHeight());
			bitmap.copyPixelsToBuffer(pixels);
			for(int y = bitmap.getHeight() - 1; y >= 0; y--) {
				int index = bitmap.getRowBytes() * y / 2;
				for(int x = bitmap.getWidth() - 1; x >= 0; x--) {
					if(pixels.get(index++) != -1) {
						return blank;
					}
				}
			}

			blank = true;
		}

		return blank;
	}

	@Override
	public final void onItemAdd(NewsItemRenderer item) {
		// The item is queued, and rendering starts only when no page is in progress.
		this.pendingPages.add(item);
		if(this.currentPage == null) {
			this.startNextPage();
		}

	}

	@Override
	public final void onItemRemove(NewsItemRenderer item) {
		// An item being rendered cannot be dropped mid-render, so it is marked for redraw;
		// applyPendingResult then discards its render and resets.
		if(this.currentPage == item) {
			this.needsRedraw = true;
		} else {
			this.pendingPages.remove(item);
		}

	}

	@Override
	public final void onItemUpdate(NewsItemRenderer item) {
		// Updating the item in progress marks its render stale and requeues it at the front, so it
		// is drawn again after the reset. Updates to other items are ignored.
		if(this.currentPage == item) {
			this.needsRedraw = true;
			this.pendingPages.add(0, item);
		}

	}

	@Override
	public final void onAttach() {
		// Attach and detach nest: rendering resumes only after every attach is matched by a
		// detach.
		++this.suspendCount;
	}

	@Override
	public final void onDetach() {
		--this.suspendCount;
		if(this.suspendCount == 0 && this.currentPage == null) {
			this.startNextPage();
		}

	}

	@Override
	public final void onSizeChanged(int width, int height) {
		// Sizes other than the requested one are ignored. At the target size the listener unhooks
		// itself and starts the page that was put back in the queue.
		if(width == this.pageWidth && height == this.pageHeight) {
			this.webView.sizeListener = null;
			if(this.currentPage == null) {
				this.startNextPage();
			}
		}

	}

	/* package */ final void startNextPage() {
		// Nothing starts while a reset is pending, while suspended or when the queue is empty. If
		// the WebView already has the target size, the load is posted. Otherwise its layout is
		// changed, the item returns to the front of the queue, and currentPage stays null until
		// onSizeChanged reports the new size.
		if(!this.timedOut && this.suspendCount <= 0 && !this.pendingPages.isEmpty()) {
			if(this.pendingPages.size() > 1) {
				Collections.sort(this.pendingPages, this.pageComparator);
			}

			this.currentPage = (NewsItemRenderer)this.pendingPages.remove(0);
			this.pageWidth = this.currentPage.getBitmapWidth();
			this.pageHeight = this.currentPage.getBitmapHeight();
			if(this.webView.getWidth() == this.pageWidth && this.webView.getHeight() == this.pageHeight) {
				this.webView.post(this.loadRunnable);
			} else {
				boolean laidOut = false;
				// Only a view that already has a nonzero size gets the extra invalidate and
				// relayout post.
				if(this.webView.getWidth() > 0 && this.webView.getHeight() > 0) {
					laidOut = true;
				}

				ViewGroup.LayoutParams layoutParams = this.webView.getLayoutParams();
				if(layoutParams.width != this.pageWidth || layoutParams.height != this.pageHeight) {
					layoutParams.width = this.pageWidth;
					layoutParams.height = this.pageHeight;
					this.webView.setLayoutParams(layoutParams);
				}

				if(laidOut) {
					this.webView.post(this.invalidateRunnable);
				}

				this.webView.sizeListener = this;
				this.pendingPages.add(0, this.currentPage);
				this.currentPage = null;
			}
		}

	}

	/**
	 * Deletes the local page file, cancels the pending load, capture and timeout callbacks,
	 * releases any captured bitmap and loads about:blank.
	 */
	private void reset() {
		if(this.pageUrl != null) {
			String path = Uri.parse(this.pageUrl).getPath();

			try {
				(new File(path)).delete();
			} catch (Throwable e) {
				;
			}

			this.pageUrl = null;
		}

		this.webView.removeCallbacks(this.loadRunnable);
		this.webView.removeCallbacks(this.captureRunnable);
		this.webView.removeCallbacks(this.timeoutRunnable);
		this.pendingResult = null;
		this.pendingCode = 0;
		if(this.capturedBitmap != null) {
			this.capturedBitmap.release();
			this.capturedBitmap = null;
		}

		this.webView.stopLoading();
		this.webView.clearHistory();
		this.webView.loadUrl("about:blank");
		// timedOut keeps startNextPage idle until the blank page finishes or the 7-second timeout
		// fires.
		this.timedOut = true;
		// The timeout is skipped only when debug mode is on and initialized.
		if(!NewsFragment.debugEnabled || !sInitialized) {
			this.webView.postDelayed(this.timeoutRunnable, 7000L);
		}

		// renderState is back at zero, so the next real page finish is treated as the first.
		this.renderState = 0;
		this.currentPage = null;
		this.needsRedraw = false;
		this.pageHeight = 0;
		this.pageWidth = 0;
	}

	/* package */ final void applyPendingResult() {
		// Both halves are needed: a code alone or a bitmap alone returns, and the other callback
		// calls again later.
		if(this.pendingCode != 0 && (this.capturedBitmap != null || this.needsRedraw)) {
			if(this.currentPage != null && NewsFragment.debugEnabled && sInitialized) {
				// In initialized debug mode each result uses up one sPendingDeferCount. At zero
				// the result is held and all state is left untouched.
				if(sPendingDeferCount == 0) {
					sDeferredRender = true;
					return;
				}

				--sPendingDeferCount;
			}

			NewsItemRenderer page = this.currentPage;
			PooledBitmap bitmap = this.capturedBitmap;
			int code = this.pendingCode;
			NewsItem result = this.pendingResult;
			boolean redraw = this.needsRedraw;
			// The field is cleared first so that reset below cannot release the same bitmap again.
			this.capturedBitmap = null;
			// A stale render, after the item was removed or updated, is never bound.
			if(page == null || redraw) {
				if(bitmap != null) {
					bitmap.release();
				}

				this.reset();
			} else {
				// Here redraw is false, so the entry condition guarantees a captured bitmap.
				page.bindItem(bitmap, code, result);
				if(bitmap != null) {
					bitmap.release();
				}

				// A queued item with the same id and size but a different page index reuses the
				// loaded document: it is loaded again with a new "#page-" fragment, and reset is
				// skipped.
				for(int i = 0; i < this.pendingPages.size(); ++i) {
					NewsItemRenderer candidate = (NewsItemRenderer)this.pendingPages.get(i);
					if(candidate.getBitmapWidth() == this.pageWidth && candidate.getBitmapHeight() == this.pageHeight && candidate.getItemHeight() > 0 && candidate.getItemHeight() != page.getItemHeight() && candidate.getItemId().equals(page.getItemId())) {
						this.webView.removeCallbacks(this.captureRunnable);
						this.renderState = 0;
						this.pendingResult = null;
						this.pendingCode = 0;
						this.currentPage = candidate;
						this.pendingPages.remove(i);
						this.webView.loadUrl(this.pageUrl + "#page-" + (this.currentPage.getItemHeight() + 1));
						break;
					}
				}

				// If a follow-up page was started, the document stays loaded; otherwise reset
				// clears it, and its blank page starts the next item.
				if(this.currentPage != page) {
					return;
				}

				this.reset();
			}
		}

	}

	/* package */ final void failCurrent() {
		// In initialized debug mode a failure also uses up one sPendingDeferCount and is ignored
		// at zero. Otherwise the current item is reset and then recycled.
		if(this.currentPage != null && NewsFragment.debugEnabled && sInitialized) {
			if(sPendingDeferCount == 0) {
				sDeferredRender = false;
				return;
			}

			--sPendingDeferCount;
		}

		NewsItemRenderer page = this.currentPage;
		this.reset();
		if(page != null) {
			page.recycle();
		}

	}

	/**
	 * Turns on web debugging once when NewsFragment.debugEnabled is set, zeroing the defer count,
	 * and returns whether debug mode is on.
	 */
	public static boolean initialize() {
		boolean enabled;
		if(NewsFragment.debugEnabled) {
			if(!sInitialized) {
				sPendingDeferCount = 0;
				sInitialized = true;
				AndroidUtils.enableWebDebugging();
			}

			enabled = true;
		} else {
			enabled = false;
		}

		return enabled;
	}
}
