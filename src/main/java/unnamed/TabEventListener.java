/*
 * Reacts to tab-manager events for a browser fragment. Closing a tab updates the fragment's
 * transitions, tab set and page controller, and posts a cleared event when no private tab remains.
 * A count change refreshes the media button. An active-tab change hides the keyboard and clears
 * transitions.
 */
package unnamed;

import com.opera.android.browser.BrowserFragment;

public final class TabEventListener extends TabManagerObserver {
    final BrowserFragment fragment;

    public TabEventListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onTabClosed(TabController2 tab) {
        // Only closing a private tab can post the event, and only when the group then counts zero
        // private tabs.
        if (tab.privateMode && BrowserFragment.getTabGroup(fragment).countTabsByFlag(true) == 0) {
            EventBus.post(new TabsClearedEvent());
        }
        BrowserFragment.getTabTransitions(fragment).onTabInserted(tab, false);
        BrowserFragment.getTabSet(fragment).remove(tab);
        BrowserFragment.getPageController(fragment).onTabRemoved(tab);
    }

    @Override
    public final void onTabCountChanged(int size) {
        BrowserFragment.updateMediaButtonFor(fragment);
    }

    @Override
    public final void onActiveTabChanged(TabController2 current, TabController2 old) {
        if (current != null) {
            // The keyboard is hidden only when some tab becomes active, but the transitions are
            // cleared either way.
            ViewUtils.hideKeyboard(fragment.getActivity());
        }
        BrowserFragment.getTabTransitions(fragment).clear();
    }

}
