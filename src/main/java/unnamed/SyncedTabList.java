/*
 * Mirrors open tabs into a native synced-tab list. syncedTabs follows every open tab in the order
 * given by insert events and is kept by SyncedTabListListener. pendingTabs holds only the tabs
 * that pass shouldSync, in the same relative order, and its indices are the ones passed to
 * NativeSyncManager's insert, remove, update and setActiveTab calls, so the two must change
 * together. SyncedTabUpdateListener keeps pendingTabs current as tabs navigate or change state.
 * The subscriber methods react to sync state, transitions tagged bm and session restore events,
 * and requestSync throttles calls to the owner's updateLastSyncTime.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.opera.android.op.GURL;
import com.opera.android.op.SyncedTabData;
import com.opera.android.sync.NativeSyncManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SyncedTabList {
    final SyncController owner;
    /**
     * Every open tab reported to the listener, synced or not; addTab uses its order to place new
     * pending tabs.
     */
    List syncedTabs;
    /**
     * The synced subset, where index i is also index i in the native list, because addTab and
     * removeTab pair each change with the matching NativeSyncManager call.
     */
    List pendingTabs;
    public SyncedTabListListener listener;
    public SyncedTabUpdateListener tabListener;

    private SyncedTabList(SyncController controller) {
        owner = controller;
        syncedTabs = new ArrayList();
        pendingTabs = new ArrayList();
        listener = new SyncedTabListListener(this, (byte) 0);
        tabListener = new SyncedTabUpdateListener(this, (byte) 0);
    }

    SyncedTabList(SyncController controller, byte dummy) {
        this(controller);
    }

    @Subscribe
    public final void onSyncStateChanged(SyncStateEvent2 event) {
        if (event.type == 1) {
            // Type 1 re-registers the session listener first, then calls onSyncChanged on each of
            // the owner's SyncStateListeners in list order; any other type does nothing.
            owner.registerSessionListener();
            Iterator iterator = this.owner.listeners.iterator();
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                ((SyncStateListener) iterator.next()).onSyncChanged();
            } while (true);
        }
    }

    @Subscribe
    public final void onTabEvent(FragmentTransition event) {
        // Null tags are skipped before equals is called; only a transition tagged bm asks for a
        // sync, and it uses the short throttle.
        if (event.tag != null) {
            if (event.tag.equals("bm")) {
                requestSync(true);
            }
        }
    }

    @Subscribe
    public final void onSyncRequested(SessionRestoreEvent event) {
        // Finishes the native session restore that SyncFlushTask starts.
        NativeSyncManager.finishSessionRestore();
    }

    /**
     * A tab qualifies only if it is not orphaned, not private, and has a non-empty URL that the
     * UrlUtils UI-URL check does not match; for example, a private tab on any page returns false.
     */
    static boolean shouldSync(TabController2 tab) {
        if (!tab.isOrphaned()) {
            if (tab.privateMode)
                return false;
            String url = tab.url;
            if (!TextUtils.isEmpty(url) && !UrlUtils.isOperaUiUrl(url))
                return true;
        }
        return false;
    }

    /**
     * Builds a fresh SyncedTabData from the tab's fields, wrapping each URL value in a GURL.
     */
    static SyncedTabData toSyncedTabData(TabController2 tab) {
        SyncedTabData data = new SyncedTabData();
        data.setTitle(tab.getUrl());
        data.setVisible_url(new GURL(tab.displayUrl));
        data.setUrl(new GURL(tab.url));
        data.setOriginal_request_url(new GURL(tab.pageTitle));
        return data;
    }

    /**
     * The tab must already be in syncedTabs, as onTabInserted ensures. Example: with syncedTabs
     * [A, B, C] and pendingTabs [A], adding C starts at i = 2; B is not pending, so i becomes 1; A
     * is pending at 0, so i = 1, pendingTabs becomes [A, C] and the native insert is at 1. With no
     * pending tab before it, i ends at 0.
     */
    final void addTab(TabController2 tab) {
        // Insert right after the nearest preceding tab that is already synced
        int i = syncedTabs.indexOf(tab);
        while (i > 0) {
            TabController2 tab1 = (TabController2) syncedTabs.get(i - 1);
            int j = pendingTabs.indexOf(tab1);
            if (j != -1) {
                i = j + 1;
                break;
            }
            i--;
        }
        pendingTabs.add(i, tab);
        NativeSyncManager.insertTab(i, toSyncedTabData(tab));
        // The active tab was activated before it qualified (a page loaded into it), so it is
        // marked active as it enters the list.
        if (tab.active) {
            NativeSyncManager.setActiveTab(i);
        }
    }

    /**
     * Removes index i from both lists together so they stay aligned; callers find i with
     * pendingTabs.indexOf.
     */
    final void removeTab(int i) {
        pendingTabs.remove(i);
        NativeSyncManager.removeTab(i);
    }

    /**
     * Returns early when the owner has a sessionId, when sync is disabled, or when too little time
     * has passed; otherwise it records the time and calls updateLastSyncTime. With shortDelay true
     * the gap must reach 300 * 1000 = 300000 ms, so a request 200000 ms after the last one is
     * skipped.
     */
    final void requestSync(boolean shortDelay) {
        // uptimeMillis leaves out deep sleep, so the throttle counts only time the device is
        // awake.
        long l = SystemClock.uptimeMillis();
        // Throttled to once per 5 minutes on request, once per hour otherwise
        if (owner.sessionId != null || !SyncController.isSyncEnabled() || l - owner.lastSyncTime < (long) (shortDelay ? 300 : 3600) * 1000L) {
            return;
        }
        owner.lastSyncTime = l;
        owner.updateLastSyncTime();
    }

}
