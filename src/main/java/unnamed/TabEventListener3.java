/*
 * Per-tab callback that mirrors the tab's security level, progress, URL and loading state into the
 * omnibar and top action bar. TabSwitchListener2 keeps it attached only to the active tab.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class TabEventListener3 extends TabEventCallback {

    final OperaMainActivity activity;

    private TabEventListener3(OperaMainActivity activity) {
        super();
        this.activity = activity;
    }

    public TabEventListener3(OperaMainActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onSecurityLevelChanged(TabController2 tab, int level) {
        OperaMainActivity.getOmniBar(activity).setIconState(level);
    }

    @Override
    public final void onProgressChanged(TabController2 tab, int progress) {
        // Progress reaches the bar only while the tab is loading, except 0, which always passes so
        // the bar can be reset.
        if (tab.loading || progress == 0) {
            OperaMainActivity.getTopActionBar(activity).setProgress(progress);
        }
    }

    @Override
    public final void onUrlChanged(TabController2 tab, String url) {
        OperaMainActivity.updateOmniBarUrl(activity, tab, url);
    }

    @Override
    public final void onLoadingChanged(TabController2 tab, boolean active) {
        if (active) {
            // Counts Google searches that carry Opera's client id
            String strippedUrl = UrlUtils.stripWwwPrefix(tab.url);
            if (strippedUrl.startsWith("google.") && strippedUrl.contains("?client=ms-opera-mobile")) {
                AppServices.getSessionState().onNameChanged("GoogleRefSearch");
            }
        }

        // The dimmer is shown on every loading change; only a finished load on a tab with a
        // webView hides it again and restores DISCOVER mode for discover URLs.
        OperaMainActivity.showOmniBarDimmer(activity, tab);
        if (!active && tab.webView != null) {
            OperaMainActivity.hideOmniBarDimmer(activity);
            if (UrlUtils.isOperaUiDiscoverUrl(tab.url)) {
                activity.setActionBarMode(ActionBarMode.DISCOVER);
            }
        }

    }

    @Override
    public final void onNavigated(TabController2 tab, boolean result) {
        OperaMainActivity.onActiveTabChanged(activity, tab, false);
        OperaMainActivity.updateActionBarMode(activity, tab);
    }
}
