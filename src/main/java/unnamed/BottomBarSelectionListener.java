/*
 * Tab-manager observer that keeps the bottom navigation bar in step with the tabs. It forwards
 * tab-count changes, and on an active-tab switch moves the tab listener from the old tab to the
 * new one before updating the bar.
 */
package unnamed;

import com.opera.android.bar.BottomNavigationBar;

public final class BottomBarSelectionListener extends TabManagerObserver {
    final BottomNavigationBar bar;
    final TabListener listener;

    public BottomBarSelectionListener(BottomNavigationBar bar, TabListener listener) {
        this.bar = bar;
        this.listener = listener;
    }

    @Override
    public final void onTabCountChanged(int count) {
        BottomNavigationBar.setTabCount(bar, count);
    }

    @Override
    public final void onActiveTabChanged(TabController2 userInitiated1, TabController2 userInitiated2) {
        // The previous tab may be null, and then only the new tab gets the listener; the new tab
        // must not be null.
        if (userInitiated1 != null) {
            userInitiated1.removeListener(listener);
         }
         userInitiated2.addListener(listener);
         BottomNavigationBar.updateFromTabs(bar, userInitiated2);
    }
}
