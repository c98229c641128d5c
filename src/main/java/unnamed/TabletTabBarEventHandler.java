/*
 * Event-bus subscriber for the tablet tab bar: tab-change events refresh the tab buttons, reset
 * events mark the animation ready, and tab actions are posted to the bar as a
 * TabStateUpdateRunnable.
 */
package unnamed;

import com.opera.android.bar.tablet.TabletTabBar;

public final class TabletTabBarEventHandler {
    final TabletTabBar bar;

    private TabletTabBarEventHandler(TabletTabBar bar) {
        this.bar = bar;
    }

    public TabletTabBarEventHandler(TabletTabBar bar, byte unused) {
        this(bar);
    }

    @Subscribe
    public final void onTabsChanged(TabsChangedEvent event) {
        TabletTabBar.refreshTabButtons(this.bar);
    }

    @Subscribe
    public final void onTabsReset(TabsResetEvent event) {
        TabletTabBar.markAnimationReady(this.bar);
    }

    @Subscribe
    public final void onTabStateChanged(TabActionEvent event) {
        // Posting runs the update later on the UI thread, not inside the event dispatch.
        this.bar.post(new TabStateUpdateRunnable(this, event));
    }
}
