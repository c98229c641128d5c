package unnamed;

import com.opera.android.bar.ActionBar;

/**
 * Keeps the action bar in step with the tab model: its tab count button shows the number of tabs,
 * and while the tab bar is shown it describes the active tab.
 */
public final class ActionBarTabListener extends TabManagerObserver {
    private final ActionBar actionBar;
    private TabController2 tab;

    /**
     * tab is the model's active tab when the listener is added (may be null).
     */
    public ActionBarTabListener(ActionBar actionBar, TabController2 tab) {
        this.actionBar = actionBar;
        this.tab = tab;
    }

    @Override
    public final void onTabCountChanged(int count) {
        ActionBar.getTabCountButton(actionBar).setCount(count);
    }

    @Override
    public final void onActiveTabChanged(TabController2 oldTab, TabController2 newTab) {
        if (newTab == tab) {
            return;
        }
        tab = newTab;
        // TabBarSupport.tab is set only while the tab bar is shown (ActionBar.setMode).
        TabBarSupport support = actionBar.tabBarSupport;
        if (support.tab != null) {
            support.tab = newTab;
            support.update();
        }
    }
}
