package unnamed;

import com.opera.android.browser.BrowserFragment;

import java.util.Collections;

public final class TabSelectionHandler implements TabClearListener {
    final BrowserFragment fragment;

    public TabSelectionHandler(BrowserFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void clearTabs() {
        // First pass only checks whether any tab shows a page.
        boolean withPage = false;
        for (TabController2 tab : Collections.unmodifiableList(BrowserFragment.getTabGroup(fragment).tabs)) {
            if (tab.getPageType() == ActivePageKind.WITH_PAGE) {
                withPage = true;
                break;
            }
        }
        if (withPage) {
            // Rebuilds the set with exactly the page-showing tabs, resuming each one.
            BrowserFragment.getTabSet(fragment).clear();
            for (TabController2 tab : Collections.unmodifiableList(BrowserFragment.getTabGroup(fragment).tabs)) {
                if (tab.getPageType() == ActivePageKind.WITH_PAGE) {
                    tab.resumeBackend();
                    BrowserFragment.getTabSet(fragment).add(tab);
                }
            }
        } else {
            // No tab shows a page, so every tracked tab is paused before the set is emptied.
            for (TabController2 tab : BrowserFragment.getTabSet(fragment)) {
                tab.pauseBackend();
            }
            BrowserFragment.getTabSet(fragment).clear();
        }
    }
}
