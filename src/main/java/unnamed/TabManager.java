package unnamed;

import android.view.View;

public interface TabManager {
    void onAddTabLongClick(View view);
    void onTabSelected(TabController2 tab);
    void onTabRemoved(TabController2 tab);
    /**
     * Called with false and null when close-all needs a replacement tab.
     */
    TabController2 getOrCreateTab(boolean flag, TabController2 relatedTab);
}
