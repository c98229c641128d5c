/*
 * Exposes the fragment's tab group as a TabAccess list and keeps the fragment's tab set in step.
 * Activating a tab resumes it and makes it the set's only member. Closing a tab pauses it and
 * empties the set.
 */
package unnamed;

import com.opera.android.browser.BrowserFragment;

import java.util.Collections;
import java.util.List;

public final class TabListAccess implements TabAccess {
    final BrowserFragment fragment;

    public TabListAccess(BrowserFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final List<TabController2> getTabs() {
        // A read-only view of the live list, not a copy.
        return Collections.unmodifiableList(BrowserFragment.getTabGroup(fragment).tabs);
    }

    @Override
    public final TabController2 getTab(int i) {
        // Indexes the group's list directly, so an index out of range throws from get.
        return (TabController2) BrowserFragment.getTabGroup(fragment).tabs.get(i);
    }

    @Override
    public final void activateTab(TabController2 tab) {
        tab.resumeBackend();
        BrowserFragment.getTabSet(fragment).clear();
        BrowserFragment.getTabSet(fragment).add(tab);
    }

    @Override
    public final void closeTab(TabController2 tab) {
        tab.pauseBackend();
        // The set is emptied whichever tab is closed, even if a different tab was in it.
        BrowserFragment.getTabSet(fragment).clear();
    }
}
