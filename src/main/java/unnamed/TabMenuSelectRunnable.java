/*
 * Tells the menu's listener, if one is set, that the tab was selected, then updates the tab in the
 * menu whether or not a listener exists.
 */
package unnamed;

import com.opera.android.tabs.tabmenu.TabMenu;

public final class TabMenuSelectRunnable implements Runnable {
    final TabMenu menu;
    final TabController2 tab;

    public TabMenuSelectRunnable(TabMenu menu, TabController2 tab) {
        this.menu = menu;
        this.tab = tab;
    }

    @Override
    public final void run() {
        if (TabMenu.getListener(this.menu) != null) {
            TabMenu.getListener(this.menu).onTabSelected(this.tab);
        }
        TabMenu.updateTab(this.menu, this.tab);
    }
}
