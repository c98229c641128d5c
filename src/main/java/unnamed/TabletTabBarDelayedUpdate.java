/*
 * Runnable that stores an index and, 50 ms after scheduleUpdate, calls blinkSwitchButton on the
 * tab bar with it.
 */
package unnamed;

import com.opera.android.bar.tablet.TabletTabBar;

public final class TabletTabBarDelayedUpdate implements Runnable {
    private int pendingIndex;
    final TabletTabBar bar;

    private TabletTabBarDelayedUpdate(TabletTabBar bar) {
        this.bar = bar;
    }

    public TabletTabBarDelayedUpdate(TabletTabBar bar, byte unused) {
        this(bar);
    }

    public final void scheduleUpdate(int visible) {
        // A second call before the delay passes overwrites the index, but postDelayed queues
        // another run, so both runs use the newest value.
        pendingIndex = visible;
        this.bar.postDelayed(this, 50);
    }

    @Override
    public final void run() {
        TabletTabBar.blinkSwitchButton(this.bar, this.pendingIndex);
    }
}
