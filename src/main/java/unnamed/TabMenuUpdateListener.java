/*
 * While the menu is active, each result reschedules this same listener through scheduleUpdate,
 * with a delay of 50 for a null result and 0 otherwise.
 */
package unnamed;

import com.opera.android.tabs.tabmenu.TabMenu;

public final class TabMenuUpdateListener implements ResultCallback3 {
    final TabMenu menu;

    public TabMenuUpdateListener(TabMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void accept(Object x) {
        NavigationResult result = (NavigationResult) x;
        if (TabMenu.isActive(this.menu)) {
            TabMenu.scheduleUpdate(this.menu, this, result == null ? 50L : 0L);
        }
    }
}
