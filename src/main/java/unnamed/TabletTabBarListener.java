/*
 * Tab-manager observer that mirrors tab inserts and closes into the tablet tab bar unless it is
 * batch updating, and updates the new-tab button and the count on every count change.
 */
package unnamed;

import com.opera.android.bar.tablet.TabletTabBar;

public final class TabletTabBarListener extends TabManagerObserver {
    final TabletTabBar bar;

    private TabletTabBarListener(TabletTabBar bar) {
        this.bar = bar;
    }

    public TabletTabBarListener(TabletTabBar bar, byte unused) {
        this(bar);
    }

    @Override
    public final void onTabInserted(TabController2 tab, TabController2 newTab) {
        // During batch updates TabStateUpdateRunnable edits the bar's tab lists itself, so these
        // callbacks are skipped.
        if(!TabletTabBar.isBatchUpdating(this.bar)) {
            TabletTabBar.addTabTo(this.bar, tab, newTab);
        }
    }

    @Override
    public final void onTabClosed(TabController2 tab) {
        if(!TabletTabBar.isBatchUpdating(this.bar)) {
            TabletTabBar.removeTab(this.bar, tab);
        }
    }

    @Override
    public final void onTabCountChanged(int index) {
        // Selected only while the count is below 99: 98 selects the button, 99 clears it.
        TabletTabBar.getNewTabButton(this.bar).setSelected(index < 99);
        TabletTabBar.refreshTabCount(this.bar);
    }
}
