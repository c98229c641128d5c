/*
 * Keeps a ChromiumTabView in step with its tab. A main-frame load that finishes or fails ends
 * pull-to-refresh after a delay. A gone renderer shows the crash view, and a ready render view
 * hides it. A navigation in a hidden tab resizes the content view.
 */
package unnamed;

import android.view.View;

import com.opera.android.browser.chromium.ChromiumTabView;

public final class TabViewObserver extends TabObserver {
    final ChromiumTabView view;

    public TabViewObserver(ChromiumTabView chromiumView) {
        super();
        this.view = chromiumView;
    }

    @Override
    public final void onPageLoaded(ChromiumTabImpl tab, String url, boolean isMainFrame) {
        if (isMainFrame) {
            ChromiumTabView.getPullRefreshHandler(this.view).finishRefreshDelayed();
        }
    }

    @Override
    public final void onPageLoadFailed(ChromiumTabImpl tab, boolean isMainFrame, String failingUrl) {
        if (isMainFrame) {
            ChromiumTabView.getPullRefreshHandler(this.view).finishRefreshDelayed();
        }
    }

    @Override
    public final void onRenderProcessGone(ChromiumTabImpl tab) {
        // Shows the crash view only when the tab is shown.
        if (!tab.hidden) {
            ChromiumTabView.showCrashView(this.view);
        }
    }

    @Override
    public final void onRenderViewReady(ChromiumTabImpl tab) {
        ChromiumTabView.hideCrashView(this.view);
    }

    @Override
    public final void onNavigated(ChromiumTabImpl tab, int entryId, String url, String virtualUrl, String referrerUrl, String title, boolean isReload, int backForwardEntryCount) {
        // The content view is sized to the root view of the tab's container, as
        // PendingLoadTask.start does, and a zero width or height skips the resize. The tab is
        // reached through the view's authController, which ChromiumTabImpl sets.
        if (tab.hidden) {
            View root = ChromiumTabView.getAuthController(this.view).tabFeatures.view;
            int width = root.getWidth();
            int height = root.getHeight();
            if (height != 0 && width != 0) {
                ChromiumTabView.getContentView(this.view).a(width, height);
            }
        }
    }

}
