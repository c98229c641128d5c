package unnamed;

import com.opera.android.tabs.tabmenu.TabMenu;

/**
 * One request for the current tab's page snapshot, made for the tab menu. The result goes to
 * whichever callback is set when it arrives; after cancel() nothing is delivered.
 */
public final class TabMenuSession {
    final TabMenu menu;
    public final TabController2 tab;
    public CancelableTask callback;
    public boolean started;
    /** Set once the result has been handed on; a later callback needs a new request. */
    public boolean delivered;
    private boolean cancelled;

    public TabMenuSession(TabMenu menu, TabController2 tab) {
        this.menu = menu;
        this.tab = tab;
    }

    public final void start() {
        started = true;
        if (tab == null) {
            deliver(null);
            return;
        }
        tab.openAsync(new ResultCallback3() {
            @Override
            public void accept(Object result) {
                deliver((NavigationResult) result);
            }
        }, ThreadConfig.DEFAULT);
    }

    private void deliver(NavigationResult result) {
        delivered = true;
        CancelableTask target = callback;
        if (!cancelled && target != null && !target.cancelled) {
            target.accept(result);
        }
    }

    public final void cancel() {
        cancelled = true;
    }
}
