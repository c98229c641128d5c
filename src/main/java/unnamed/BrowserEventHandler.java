/*
 * Receives event-bus messages for a browser fragment and forwards each one to the current tab's
 * backend or to the fragment's tab helpers. Navigation commands branch on their type. A tab-update
 * message notifies every tab. Load and select messages go straight to the fragment.
 */
package unnamed;

import com.opera.android.browser.BrowserFragment;

import java.util.Collections;
import java.util.List;

public final class BrowserEventHandler {
    final BrowserFragment fragment;

    public BrowserEventHandler(BrowserFragment fragment) {
        this.fragment = fragment;
    }
    
    @Subscribe
    public final void onNavigationCommand(NavigationCommand command) {
        // Types other than these four are ignored. Each branch acts only on the current tab, so a
        // current tab must exist.
        if (command.type == NavigationCommandType.LOAD_URL) {
            fragment.tabGroup.currentTab.getBackend().setTitle(command.url);
        } else if (command.type == NavigationCommandType.RELOAD) {
            fragment.tabGroup.currentTab.getBackend().reloadBypassCache();
        } else if (command.type == NavigationCommandType.CLEAR_HISTORY) {
            fragment.tabGroup.currentTab.getBackend().clearHistory();
        } else if (command.type == NavigationCommandType.TOGGLE_FULLSCREEN) {
            fragment.tabGroup.currentTab.getBackend().toggleFullscreen();
        }
    }

    @Subscribe
    public final void onTabsUpdated(LabelHolder command) {
        // The unmodifiable wrapper stops this loop from altering the group's list. It is a view of
        // the live list, not a copy.
        List<TabController2> list = Collections.unmodifiableList(BrowserFragment.getTabGroup(fragment).tabs);
        for (TabController2 tab : list) {
            tab.getBackend().onTabCreated();
        }
    }

    @Subscribe
    public final void onLoadUrl(DualHolder holder) {
        // The holder's secondary comes first and its value second in the call.
        fragment.addTabAction(holder.secondary, holder.value);
    }

    @Subscribe
    public final void onSelectTab(AmtWrapper holder) {
        fragment.tabTransitions.setActive(holder.value, true);
    }
}
