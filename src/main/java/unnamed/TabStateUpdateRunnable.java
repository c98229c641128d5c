/*
 * Applies a close-all or close-others tab action to the tablet tab bar after
 * TabletTabBarEventHandler posts it. In private mode a close-all runs the private tabs button's
 * click handling, closes each private tab and clears the private lists. Otherwise a single tab is
 * handled directly; in the general case one tab is kept, every other tab view is animated out and
 * every other tab is reported removed, all under batch updating. Content descriptions are
 * refreshed at the end of each path.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationSet;

import com.opera.android.bar.tablet.TabletTabBar;
import com.opera.android.bar.tablet.TabletTabBar$Container;

import java.util.Iterator;
import java.util.ListIterator;

final class TabStateUpdateRunnable implements Runnable {
    final TabletTabBarEventHandler handler;
    final TabActionEvent event;

    TabStateUpdateRunnable(TabletTabBarEventHandler handler, TabActionEvent event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public final void run() {
        TabletTabBarEventHandler handler = this.handler;
        TabActionEvent event = this.event;
        // Read once, before any tab closes; the close-all branch and the single-tab check both use
        // this value.
        boolean showingPrivate = TabletTabBar.showsPrivate(handler.bar);
        if(showingPrivate && event.action == TabAction.CLOSE_ALL) {
            // Runs the same click handling as tapping the private tabs button, before the private
            // tabs are closed.
            handler.bar.onClick(handler.bar.findViewById(R.id.private_tabs_button));
            // While batch updating is on, TabletTabBarListener and TabletTabBarTitleListener skip
            // their per-tab updates.
            TabletTabBar.setBatchUpdating(handler.bar, true);
            Iterator privateTabs = TabletTabBar.getPrivateTabs(handler.bar).iterator();
            while(privateTabs.hasNext()) {
                handler.bar.closeTab((TabController2) privateTabs.next());
            }
            TabletTabBar.setBatchUpdating(handler.bar, false);
            // Both private lists are emptied after the loop, whatever closeTab did to them.
            TabletTabBar.getPrivateTabs(handler.bar).clear();
            TabletTabBar.getHiddenPrivateTabs(handler.bar).clear();
            handler.bar.findViewById(R.id.private_tabs_button).setVisibility(View.GONE);
            TabletTabBar.resetSavedScrollX(handler.bar);
        }
        else {
            if(TabletTabBar.getCurrentTabs(handler.bar).size() == 1) {
                // With one tab, close-others has nothing to close, so only the descriptions are
                // refreshed.
                if(event.action == TabAction.CLOSE_OTHERS) {
                    TabletTabBar.refreshContentDescriptions(this.handler.bar, TabletTabBar.showsPrivate(this.handler.bar));
                    return;
                }
                else if(!showingPrivate) {
                    handler.bar.closeTab((TabController2) TabletTabBar.getCurrentTabs(handler.bar).get(0));
                    TabletTabBar.refreshContentDescriptions(this.handler.bar, TabletTabBar.showsPrivate(this.handler.bar));
                    return;
                }
            }

            // Batch mode stays on until the finally block, also when an exception or the labelled
            // break leaves the try.
            TabletTabBar.setBatchUpdating(handler.bar, true);
            TabController2 userInitiated2 = null;
            update:
            try {
                switch(event.action) {
                    case CLOSE_ALL: {
                        // Close-all asks for a new non-private tab with no related tab and puts it
                        // first in the current list, so it survives the removal loop below.
                        userInitiated2 = TabletTabBar.getListener(handler.bar).getOrCreateTab(false, null);
                        TabletTabBar.getCurrentTabs(handler.bar).add(0, userInitiated2);
                        break;
                    }
                    case CLOSE_OTHERS: {
                        // Close-others keeps the currently selected tab.
                        userInitiated2 = TabletTabBar.getCurrentTab(handler.bar);
                        break;
                    }
                    default:
                        // Any other action leaves the try through the label; finally still turns
                        // batch mode off and the descriptions are refreshed after.
                        break update;
                }

                TabletTabBar$Container container = TabletTabBar.getContainer(handler.bar);
                // When the container is not on screen its views are dropped at once and only the
                // kept tab is inserted, with no animation.
                if(!container.isShown()) {
                    container.removeAllViews();
                    if(userInitiated2 != null) {
                        container.insertTab(userInitiated2, 0);
                    }

                }

                container.clearTabs();
                // The kept tab is added only when it has no view yet
                boolean needsInsert = userInitiated2 != null;
                ListIterator viewIterator = container.tabViews.listIterator();
                while(true) {
                    if (!viewIterator.hasNext()) {
                        break;
                    }

                    View view = (View) viewIterator.next();
                    // The kept tab's view is left as it is; every other view gets a remove
                    // animation and is tracked as animating.
                    if(TabletTabBar$Container.getTabOf(view) == userInitiated2) {
                        needsInsert = false;
                    }
                    else {
                        AnimationSet removeAnimation  = container.createRemoveAnimation(view, view.getWidth());
                        // setFillBefore applies the animation's first frame before it starts.
                        removeAnimation.setFillBefore(true);
                        view.startAnimation(removeAnimation);
                        container.animatingViews.add(view);
                    }
                }

                if(needsInsert) {
                    // The width is the smaller of the available and maximum tab widths, e.g. 300
                    // available and 240 maximum give 240.
                    container.addTabAnimated(userInitiated2, 0, container.animationDuration, Math.min(container.availableWidth, container.maxTabWidth));
                }

                if(userInitiated2 != null) {
                    // Raising the kept tab's view draws it above the views animating out.
                    container.bringChildToFront(container.findTabView(userInitiated2));
                }

                // Removing through the iterator lets tabs leave the list while it is walked; every
                // tab except the kept one is removed.
                ListIterator tabIterator = TabletTabBar.getCurrentTabs(handler.bar).listIterator();
                while(true) {
                    if (!tabIterator.hasNext()) {
                        break;
                    }

                    TabController2 tab = (TabController2) tabIterator.next();
                    if(tab != userInitiated2) {
                        // The listener hears of each removal before the tab leaves the hidden list
                        // and the current list.
                        TabletTabBar.getListener(handler.bar).onTabRemoved(tab);
                        TabletTabBar.getHiddenTabs(handler.bar).remove(tab);
                        tabIterator.remove();
                    }
                }

                // Selects the kept tab, then marks the bar's current tab as selected in the
                // container if there is one.
                TabletTabBar.selectTab(handler.bar, userInitiated2);
                if(TabletTabBar.getCurrentTab(handler.bar) != null) {
                    TabletTabBar.getContainer(handler.bar).setTabSelected(TabletTabBar.getCurrentTab(handler.bar), true);
                }

            }
            finally {
                TabletTabBar.setBatchUpdating(handler.bar, false);
            }
        }

        // The private and general paths end here; the single-tab paths refresh before returning
        // early.
        TabletTabBar.refreshContentDescriptions(this.handler.bar, TabletTabBar.showsPrivate(this.handler.bar));
    }
}
