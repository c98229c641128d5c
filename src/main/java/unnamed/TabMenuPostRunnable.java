/*
 * When run, and only if the menu is still active, asks the menu's tab controller to open
 * asynchronously with the stored listener and ThreadConfig.DEFAULT.
 */
package unnamed;

import com.opera.android.tabs.tabmenu.TabMenu;

public final class TabMenuPostRunnable implements Runnable {
    final TabMenu menu;
    final ResultCallback3 listener;

    public TabMenuPostRunnable(TabMenu menu, ResultCallback3 listener) {
        this.menu = menu;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (TabMenu.isActive(this.menu)) {
            TabMenu.getTabController(this.menu).openAsync(this.listener, ThreadConfig.DEFAULT);
        }
    }
}
