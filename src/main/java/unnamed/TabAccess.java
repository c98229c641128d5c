package unnamed;

import java.util.List;

/**
 * The tabs of the browser as the media tracking sees them: listed, and each one's media resumed
 * (activateTab) or paused (closeTab).
 */
public interface TabAccess {
    List<TabController2> getTabs();

    TabController2 getTab(int i);

    void activateTab(TabController2 tab);

    void closeTab(TabController2 tab);
}
