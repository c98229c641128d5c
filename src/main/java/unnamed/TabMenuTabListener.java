package unnamed;

import com.opera.android.tabs.tabmenu.TabMenu;

/**
 * Marks the thumbnails of inserted and closed tabs for the tab menu's next deferred save, so the
 * saved thumbnails follow the tab list. The byte constructor argument is ignored.
 */
public final class TabMenuTabListener extends TabManagerObserver {
    private final TabMenu menu;

    public TabMenuTabListener(TabMenu menu, byte unused) {
        this.menu = menu;
    }

    @Override
    public final void onTabInserted(TabController2 tab, TabController2 parent) {
        TabMenu.deferTabBitmap(menu, tab);
    }

    @Override
    public final void onTabClosed(TabController2 tab) {
        TabMenu.deferTabBitmap(menu, tab);
    }
}
