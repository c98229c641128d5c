/*
 * Turns web-contents events for one tab into calls on each observer in the tab's list, and keeps
 * the tab's loading and interstitial flags in step. A main-frame provisional start sets loading,
 * and a main-frame finish or failure clears it after observers are told. A renderer crash is
 * ignored while the interstitial flag is set or the crash view already shows.
 */
package unnamed;

import org.chromium.content_public.browser.WebContents;

final class TabWebContentsObserver extends ContentsObserver {
	final ChromiumTabImpl tab;

	public TabWebContentsObserver(ChromiumTabImpl chromiumTab, WebContents webContents) {
		super(webContents);
		this.tab = chromiumTab;
	}

	@Override
	public final void didStartNavigationToPendingEntry(String url) {
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			// Each observer is told that a navigation started; the URL isn't passed on.
			observer.onNavigationStart();
		}
	}

	@Override
	public final void renderProcessGone(boolean wasOomProtected) {
		// Example: when a shown tab's OOM-protected renderer dies, the flag stays false and
		// TabViewObserver shows the crash view, which then blocks later reports. When the tab is
		// hidden, the flag is set, and showTab consumes it on the next show.
		if (!this.tab.interstitialShown && !this.tab.view.isShowingCrashView()) {
			// The flag is set unless the process was OOM-protected and the tab is shown.
			// Observers are notified either way.
			if (!wasOomProtected || this.tab.hidden) {
				ChromiumTabImpl.setInterstitialShown(this.tab);
			}

			for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
				observer.onRenderProcessGone(this.tab);
			}
		}
	}

	@Override
	public final void renderViewReady() {
		// When the tab is shown, the content view gets the same call that showTab makes.
		if (!this.tab.hidden) {
			this.tab.contentView.j();
		}

		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onRenderViewReady(this.tab);
		}
	}

	@Override
	public final void didCommitProvisionalLoadForFrame(long frameId, boolean isMainFrame, String url, int pageTransitionType) {
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onCommitted(this.tab, isMainFrame);
		}
	}

	@Override
	public final void didFinishLoad(long frameId, String validatedUrl, boolean isMainFrame) {
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onPageLoaded(this.tab, validatedUrl, isMainFrame);
		}

		// Loading is cleared after observers hear of the finish, and setLoading then reports
		// progress 100 to them.
		if (isMainFrame) {
			ChromiumTabImpl.setLoading(this.tab, false);
		}
	}

	@Override
	public final void didFailLoad(boolean isProvisionalLoad, boolean isMainFrame, int errorCode, String description, String failingUrl, boolean wasIgnoredByHandler) {
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onPageLoadFailed(this.tab, isMainFrame, failingUrl);
		}

		if (isMainFrame) {
			ChromiumTabImpl.setLoading(this.tab, false);
		}
	}

	@Override
	public final void didAttachInterstitialPage() {
		// Progress 100 goes to all observers before any of them hears of the interstitial.
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onProgress(100);
		}

		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onInterstitialAttached(this.tab);
		}
	}

	@Override
	public final void didDetachInterstitialPage() {
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onInterstitialDetached();
		}
	}

	@Override
	public final void didStartProvisionalLoadForFrame(long frameId, long parentFrameId, boolean isMainFrame, String validatedUrl, boolean isErrorPage, boolean isIframeSrcdoc) {
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onProvisionalLoadStarted(this.tab, isMainFrame, validatedUrl);
		}

		// Set after observers hear of the start; TabContentsDelegate2 forwards progress only from
		// this point.
		if (isMainFrame) {
			ChromiumTabImpl.setLoading(this.tab, true);
		}
	}

	@Override
	public final void documentAvailableInMainFrame() {
		for (Object observer : this.tab.observers) {
		}
	}

	@Override
	public final void didChangeThemeColor(int themeColor) {
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onThemeColorChanged(themeColor);
		}
	}
}
