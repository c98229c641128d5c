package unnamed;

import com.opera.android.tabs.tabmenu.TabMenu;

/**
 * The tab menu's bus subscriber: a tab that finished loading has a new page, so its thumbnail is
 * marked for the menu's next deferred save.
 */
public final class MenuEventListener {
    final TabMenu menu;

    private MenuEventListener(TabMenu menu) {
        this.menu = menu;
    }

    public MenuEventListener(TabMenu menu, byte unused) {
        this(menu);
    }

    @Subscribe
    public final void onTabLoaded(TabLoadedEvent event) {
        TabMenu.deferTabBitmap(this.menu, event.tab);
    }
}
