package unnamed;

import com.opera.android.tabs.tabmenu.TabMenu;

/**
 * Once the tab menu has been shown, a change of the active tab brings its snapshot backdrop up to
 * date (TabMenu.refreshBackdrop). The byte constructor argument is ignored.
 */
public final class TabMenuObserver extends TabManagerObserver {
    private final TabMenu menu;

    public TabMenuObserver(TabMenu menu, byte unused) {
        this.menu = menu;
    }

    @Override
    public final void onActiveTabChanged(TabController2 oldTab, TabController2 newTab) {
        // The backdrop belongs to the tab the menu shows, which is set only once it is shown.
        if (TabMenu.getTabController(menu) != null) {
            TabMenu.refreshBackdrop(menu);
        }
    }
}
