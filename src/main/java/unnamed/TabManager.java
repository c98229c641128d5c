package unnamed;

import android.view.View;

import com.opera.android.tabs.tabmenu.TabMenu;

/**
 * What the tab UIs (the tablet tab bar, the tab menu) ask of their host.
 */
public interface TabManager {
    void onAddTabLongClick(View view);
    void onTabSelected(TabController2 tab);
    void onTabRemoved(TabController2 tab);
    /**
     * Opens a new start-page tab, private when flag is set, next to relatedTab (may be null).
     * Called with false and null when close-all needs a replacement tab.
     */
    TabController2 getOrCreateTab(boolean flag, TabController2 relatedTab);
    /** The tab menu asks to be closed (its billboard or tabs button was tapped). */
    void onTabMenuClosed(TabMenu tabMenu);
}
