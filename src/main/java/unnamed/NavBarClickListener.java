package unnamed;

import android.view.View;

import com.opera.android.browser.BrowserFragment;

public final class NavBarClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

    public NavBarClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        // Only the VISIBLE and HIDDEN scroll states act, and any other state is ignored. Assumes
        // an active tab.
        if (BrowserFragment.getScrollButton(fragment).fragment == ScrollState.VISIBLE) {
            fragment.tabGroup.activeTab.getBackend().showDownloads();
        } else if (BrowserFragment.getScrollButton(fragment).fragment == ScrollState.HIDDEN) {
            fragment.tabGroup.activeTab.getBackend().showSettings();
        }
    }
}
