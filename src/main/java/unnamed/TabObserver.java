/*
 * Base class for tab listeners: every callback has an empty body, so a subclass overrides only the
 * events it needs. Instances are added to ChromiumTabImpl's observers list by addObserver, and
 * TabDelegate, TabContentsDelegate2 and TabWebContentsObserver call them from their loops.
 */
package unnamed;

import com.opera.android.op.NativeChromiumTab$SecurityLevel;

import org.chromium.content_public.browser.WebContents;

public class TabObserver {

	public void onWebContentsCreated(ChromiumTabImpl tab,
			WebContents newWebContents) {
	}

	public void onRendererUnresponsive(ChromiumTabImpl tab) {
	}

	public void onRendererResponsive() {
	}

	public void onNavigationStart() {
	}

	public void onFindReply(int requestId, int numberOfMatches,
			int activeMatchOrdinal) {
	}

	public void onNavigated(ChromiumTabImpl tab, int entryId, String url, String virtualUrl,
			String referrerUrl, String title, boolean isReload, int backForwardEntryCount) {
	}

	public void onActiveEntryChanged() {
	}

	public void onNavigationStateChanged(ChromiumTabImpl tab) {
	}

	public void onLoadingChanged() {
	}

	/**
	 * Gets the page's load progress while the tab is loading, and 100 when a main-frame load ends
	 * or an interstitial page attaches.
	 */
	public void onProgress(int progressPercent) {
	}

	/**
	 * Package-private, as is onCertificateError, so only subclasses in this package can override
	 * them.
	 */
	void onSecurityLevelChanged(NativeChromiumTab$SecurityLevel securityLevel) {
	}

	void onCertificateError(ChromiumTabImpl tab, boolean isFatal) {
	}

	public void onFullscreenChanged(ChromiumTabImpl tab, boolean fullscreen) {
	}

	public void onRenderProcessGone(ChromiumTabImpl tab) {
	}

	public void onRenderViewReady(ChromiumTabImpl tab) {
	}

	public void onProvisionalLoadStarted(ChromiumTabImpl tab,
			boolean isMainFrame, String url) {
	}

	public void onCommitted(ChromiumTabImpl tab, boolean isMainFrame) {
	}

	public void onPageLoaded(ChromiumTabImpl tab, String url,
			boolean isMainFrame) {
	}

	public void onPageLoadFailed(ChromiumTabImpl tab,
			boolean isMainFrame, String failingUrl) {
	}

	public void onInterstitialAttached(ChromiumTabImpl tab) {
	}

	public void onInterstitialDetached() {
	}

	public void onThemeColorChanged(int themeColor) {
	}
}
