/*
 * Receives web-contents events for one tab and forwards most of them to each observer in the tab's
 * list. Whether new web contents may be created is decided by the tab's popup policy.
 */
package unnamed;

import org.chromium.components.web_contents_delegate_android.WebContentsDelegateAndroid;
import org.chromium.content_public.browser.WebContents;

public class TabContentsDelegate2 extends WebContentsDelegateAndroid {

	final ChromiumTabImpl tab;

	public TabContentsDelegate2(ChromiumTabImpl chromiumTab) {
		this.tab = chromiumTab;
	}

	@Override
	public void webContentsCreated(WebContents sourceWebContents, long openerRenderFrameId, String frameName, String targetUrl, WebContents newWebContents) {
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onWebContentsCreated(this.tab, newWebContents);
		}
	}

	@Override
	public boolean shouldCreateWebContents(String targetUrl) {
		// A new window is created only when the policy doesn't ignore the target URL; the call
		// passes a null referrer, false and 0.
		return !this.tab.popupPolicy.shouldIgnoreNavigation(targetUrl, null, false, 0);
	}

	@Override
	public final void onLoadProgressChanged(int progress) {
		// Forwarded only while the tab's loading flag is set.
		if (this.tab.loading) {
			for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
				observer.onProgress(progress);
			}
		}
	}

	@Override
	public void rendererUnresponsive() {
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onRendererUnresponsive(this.tab);
		}
	}

	@Override
	public void rendererResponsive() {
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onRendererResponsive();
		}
	}

	@Override
	public void toggleFullscreenModeForTab(boolean enterFullscreen) {
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onFullscreenChanged(this.tab, enterFullscreen);
		}
	}

	@Override
	public void visibleSSLStateChanged() {
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onSecurityLevelChanged(this.tab.getSecurityLevel());
		}
	}

	@Override
	public void navigationStateChanged(int flags) {
		// Each bit is tested on its own. Flags 9 fires both loops, navigation-state first; flags 8
		// fires only the first, and 0 fires neither.
		if ((flags & 8) != 0) {
			for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
				observer.onNavigationStateChanged(this.tab);
			}
		}

		if ((flags & 1) != 0) {
			for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
				observer.onLoadingChanged();
			}
		}
	}

}
