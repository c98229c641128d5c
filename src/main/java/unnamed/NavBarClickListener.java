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
        // Only the UP and DOWN scroll states act, and any other state is ignored. Assumes
        // an active tab.
        if (BrowserFragment.getScrollButton(fragment).scrollState == ScrollState.UP) {
            fragment.tabGroup.currentTab.getBackend().showDownloads();
        } else if (BrowserFragment.getScrollButton(fragment).scrollState == ScrollState.DOWN) {
            fragment.tabGroup.currentTab.getBackend().showSettings();
        }
    }
}
