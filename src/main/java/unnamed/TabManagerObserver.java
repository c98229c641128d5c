/*
 * No-op base class, so subclasses override only what they need. TabManager2 calls these on insert,
 * close, count change, switch, and after its last tab is closed.
 */
package unnamed;

/**
 * TabManager observers get notified of tab changes.
 *
 */
public class TabManagerObserver {
    public void onTabInserted(TabController2 controller, TabController2 parent) {}

    public void onTabClosed(TabController2 controller) {}

    public void onTabCountChanged(int count) {}

    public void onActiveTabChanged(TabController2 oldTab, TabController2 newTab) {}

    public void onTabsCleared() {}
}
