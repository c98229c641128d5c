/*
 * Tab event callback that keeps the tablet tab bar in step with a tab's URL, activation and state,
 * doing nothing while the bar is batch updating. A URL change fills an empty title. Activation
 * cancels a pending switch-button blink, switches private mode when needed and selects the tab. A
 * state change refreshes the title.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.opera.android.bar.tablet.TabletTabBar;
import com.opera.android.bar.tablet.TabletTabBar$Container;

public final class TabletTabBarTitleListener extends TabEventCallback {
    final TabletTabBar bar;

    private TabletTabBarTitleListener(TabletTabBar bar) {
        this.bar = bar;
    }

    public TabletTabBarTitleListener(TabletTabBar bar, byte unused) {
        this(bar);
    }

    @Override
    public final void onUrlChanged(TabController2 tab, String newTab) {
        if(!TabletTabBar.isBatchUpdating(this.bar)) {
            TabletTabBar$Container container = TabletTabBar.getContainer(this.bar);
            // Tabs from the other mode, private or normal, than the one the bar shows are skipped.
            if(TabletTabBar.isPrivateTab(tab) == TabletTabBar.showsPrivate(container.tabBar)) {
                TextView textView = (TextView) container.findTabView(tab).findViewById(R.id.title);
                // The URL is written only into an empty title, so a title already set is kept.
                if(TextUtils.isEmpty(textView.getText())) {
                    // The color depends on whether this tab is the bar's current tab.
                    int textColor = container.getTabTextColor(tab, tab == TabletTabBar.getCurrentTab(container.tabBar));
                    textView.setText(newTab);
                    textView.setTextColor(textColor);
                }
            }
        }
    }

    @Override
    public final void onActivated(TabController2 tab) {
        if(!TabletTabBar.isBatchUpdating(this.bar)) {
            boolean privateTab = TabletTabBar.isPrivateTab(tab);
            TabletTabBarDelayedUpdate hintAnimator = this.bar.hintAnimator;
            // Cancels a blink queued by scheduleUpdate that has not run yet.
            hintAnimator.bar.removeCallbacks(hintAnimator);
            // The switch button shows only while there are private tabs.
            TabletTabBar.getSwitchButton(this.bar).setVisibility(TabletTabBar.getPrivateTabs(this.bar).isEmpty() ? View.GONE : View.VISIBLE);
            // A tab from the other mode switches the bar's mode and focuses the tab before it is
            // selected.
            if(privateTab != TabletTabBar.showsPrivate(this.bar)) {
                this.bar.setPrivateMode(privateTab);
                TabletTabBar.getContainer(this.bar).focusTab(tab);
            }

            TabletTabBar.selectTab(this.bar, tab);
        }
    }

    @Override
    public final void onStateChanged(TabController2 tab) {
        if(!TabletTabBar.isBatchUpdating(this.bar)) {
            // Runs on every state change outside batch updates.
            TabletTabBar.getContainer(this.bar).updateTabTitle(tab);
        }
    }
}
