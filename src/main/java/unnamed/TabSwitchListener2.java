/*
 * Tab-manager observer that keeps the shared TabEventListener3 registered on the active tab only
 * and tidies activity state when a tab closes.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class TabSwitchListener2 extends TabManagerObserver {

    final OperaMainActivity activity;

    final TabEventListener3 listener;

    public TabSwitchListener2(OperaMainActivity activity, TabEventListener3 listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onTabClosed(TabController2 tab) {
        // Forgets the recorded active tab if it is the one closing, then schedules a session save.
        if (tab == OperaMainActivity.getActiveTab(activity)) {
            OperaMainActivity.setActiveTab(activity, (TabController2) null);
        }

        OperaMainActivity.getSessionManager(activity).scheduleSave();
        activity.requestDefaultFocus();
    }

    @Override
    public final void onActiveTabChanged(TabController2 oldTab, TabController2 newTab) {
        // oldTab is null when there was no previous tab; newTab is used without a null check.
        if (oldTab != null) {
            oldTab.removeListener(listener);
        }

        newTab.addListener(listener);
    }
}
