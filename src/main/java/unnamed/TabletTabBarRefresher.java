/*
 * Runnable that, when run, finds the view of the bar's current tab in its container and calls
 * ensureVisible on it.
 */
package unnamed;

import com.opera.android.bar.tablet.TabletTabBar;
import com.opera.android.bar.tablet.TabletTabBar$Container;

public final class TabletTabBarRefresher implements Runnable {
    final TabletTabBar bar;

    public TabletTabBarRefresher(TabletTabBar bar) {
        this.bar = bar;
    }

    @Override
    public final void run() {
        TabletTabBar$Container container = TabletTabBar.getContainer(bar);
        container.ensureVisible(container.findTabView(TabletTabBar.getCurrentTab(bar)));
    }
}
