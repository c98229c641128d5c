package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.opera.android.op.NativeChromiumTab$SecurityLevel;

/**
 * Relays engine callbacks for one tab. Callback parameters named tab shadow the field, so this.tab
 * is the controller.
 */
public final class TabWebListener extends TabObserver {
    final TabController tab;

    public TabWebListener(TabController t) {
        tab = t;
    }

    @Override
    public final void onNavigated(ChromiumTabImpl tab, int id, String url, String state, String usr, String pass, boolean isHttp, int flags) {
        TabController tabController = this.tab;
        boolean interruptVideo;
        // Low-byte values 3 and 6 never interrupt video. Other values interrupt only when the top
        // four bits are clear, e.g. 0x00000001 gives true and 0x10000001 gives false.
        switch (flags & 0xff) {
            case 3:
            case 6:
                interruptVideo = false; break;
            default:
                interruptVideo = (flags & 0xf0000000) == 0;
        }
        tabController.showLoginPrompt(id, state, url, usr, pass, isHttp, interruptVideo);
    }

    /**
     * Callback reporting navigation state change for a tab
     *
     * @param tab
     */
    @Override
    public final void onNavigationStateChanged(ChromiumTabImpl tab) {
        // Acts only when the navigation's URL equals the tab's URL.
        if (this.tab.getTab().url.equals(tab.contentView.getNavigation().getUrl())) {
            this.tab.loadUrl(tab.contentView.getNavigation().getTitle());
        }
    }

    /**
     * A main-frame commit makes the committed URL the tab's shown one; a load that never commits
     * (a download, a stopped load) keeps the URL that was shown before it.
     */
    @Override
    public final void onCommitted(ChromiumTabImpl tab, boolean isMainFrame) {
        if (isMainFrame) {
            this.tab.loadUrlWithData(tab.contentView.getNavigation().getUrl(),
                    tab.contentView.getNavigation().getTitle());
        }
    }

    /**
     * Callback will be called when page loading progresses
     *
     * @param loadingProgress
     */
    @Override
    public final void onProgress(int loadingProgress) {
        tab.setProgress(loadingProgress);
    }

    /**
     * Callback will be called on SecureLevel update
     *
     * @param level
     */
    @Override
    public final void onSecurityLevelChanged(NativeChromiumTab$SecurityLevel level) {
        // Other levels leave the swipe mode as it was.
        switch (level) {
            case INSECURE:
                tab.setSwipeMode(SwipeMode.SWIPE);
                break;
            case SECURE:
                tab.setSwipeMode(SwipeMode.SCROLL);
                break;
        }
    }

    /**
     * Callback indicating the rendering process of the tab
     * has been unexpectedly terminated.
     *
     * @param tab
     */
    @Override
    public final void onRenderProcessGone(ChromiumTabImpl tab) {
        // Posted to the calling thread's looper, so the restore runs after this callback returns.
        new Handler().post(new ReloadRunnable(this));
    }

    /**
     * Callback indicating page load has been finished
     *
     * @param tab
     * @param title
     * @param isErrorPage
     */
    @Override
    public final void onPageLoaded(ChromiumTabImpl tab, String title, boolean isErrorPage) {
        // Error pages pass false as the first argument. Provisional loads that open a new tab pass
        // true.
        if (isErrorPage) {             this.tab.setOpenerUrl(false, title);
        }
    }

    /**
     * Callback called when load page fail for tab
     *
     * @param tab
     * @param shouldUpdate
     * @param title
     */
    @Override
    public final void onPageLoadFailed(ChromiumTabImpl tab, boolean shouldUpdate, String title) {
        if (shouldUpdate) {             this.tab.setOpenerUrl(false, title);
        }
    }

    /**
     * Callback indicating a security error with a message box
     *
     * @param tab
     * @param btnAvail
     */
    @Override
    public final void onCertificateError(ChromiumTabImpl tab, boolean btnAvail) {
        TabStack history = this.tab.getTab().getHistory();
        // Goes back only when the error offers no button and the tab has no history. Posted so it
        // runs after this callback.
        if (!btnAvail && history.size() == 0) {
            Activity activity = (Activity) tab.contentView.getContext();
            new Handler().post(new BackPressRunnable(this, activity));
        }
    }

    /**
     * Switches the tab to the current entry of its navigation history, if any.
     */
    private void updateNavigationState() {
        TabStack tabHistory = tab.getTab().getHistory();
        // An empty history leaves the current web view unchanged.
        if (tabHistory.size() != 0) {
            TabEntry tabEntry = tabHistory.entryAt(tabHistory.currentIndex());
            tab.getTab().switchWebView(tabEntry.index(), tabEntry.url());
        }
    }

    /**
     * Called after interstile page created
     *
     * @param tab
     */
    @Override
    public final void onInterstitialAttached(ChromiumTabImpl tab) {
        updateNavigationState();
        // The interstitial's URL is passed on after the web view switch.
        this.tab.getTab().updateUrl(tab.getUrl());
    }

    /**
     * Called on hidden interstile page loading
     */
    @Override
    public final void onInterstitialDetached() {
        updateNavigationState();
    }

    /**
     * Callback indicating that a provisional load of a frame has started
     *
     * @param tab
     * @param switchToNewTab
     * @param targetUrl
     */
    @Override
    public final void onProvisionalLoadStarted(ChromiumTabImpl tab, boolean switchToNewTab, String targetUrl) {
        if (switchToNewTab) this.tab.setOpenerUrl(true, targetUrl);
    }

    /**
     * Callback will be called on change of web page theme color
     *
     * @param color
     */
    @Override
    public final void onThemeColorChanged(int color) {
        tab.setTheme(color);
    }

}
