/*
 * When a tab navigates, tells the fragment's page controller to drop that tab through
 * onTabRemoved.
 */
package unnamed;

import com.opera.android.browser.BrowserFragment;

public final class TabSwitchListener extends TabEventCallback {
    final BrowserFragment fragment;

    public TabSwitchListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onNavigated(TabController2 webView, boolean privateTab) {
        BrowserFragment.getPageController(fragment).onTabRemoved(webView);
    }
}
