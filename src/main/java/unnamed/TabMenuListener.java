/*
 * Callbacks for per-tab menu events, a full refresh, and an animating toggle.
 */
package unnamed;

public interface TabMenuListener {
    void onTabClosed(TabController2 tab);

    void onTabMoved(TabController2 tab);

    void onTabSelected(TabController2 tab);

    void onTabUpdated(TabController2 tab);

    void refresh();

    void setAnimating(boolean animating);
}
