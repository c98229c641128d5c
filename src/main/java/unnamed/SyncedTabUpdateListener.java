/*
 * Tab event callback that keeps SyncedTabList.pendingTabs in line with shouldSync as tabs change.
 * URL changes, state changes and navigations share one rule: a pending tab that no longer
 * qualifies is removed, a pending tab that still qualifies has its native entry updated at its
 * pending index, and a tab not yet pending is added once it qualifies. Activation marks a tab
 * active natively only if it is pending, and a tab that starts loading asks for a sync with the
 * long throttle.
 */
package unnamed;

import com.opera.android.sync.NativeSyncManager;

public final class SyncedTabUpdateListener extends TabEventCallback {
    final SyncedTabList owner;

    private SyncedTabUpdateListener(SyncedTabList stl) {
        owner = stl;
    }

    SyncedTabUpdateListener(SyncedTabList stl, byte dummy) {
        this(stl);
    }

    @Override
    public final void onUrlChanged(TabController2 tab, String s) {
        // The pendingTabs index is also the tab's index in the native list.
        int index = owner.pendingTabs.indexOf(tab);
        if (index != -1) {
            if (!SyncedTabList.shouldSync(tab)) {
                owner.removeTab(index);
            } else {
                NativeSyncManager.updateTab(index, SyncedTabList.toSyncedTabData(tab));
            }
            return;
        }
        if (SyncedTabList.shouldSync(tab)) {
            owner.addTab(tab);
        }
    }

    @Override
    public final void onActivated(TabController2 tab) {
        // A tab that is not yet pending is skipped here; addTab marks it active later if it is
        // active when it qualifies.
        int index = owner.pendingTabs.indexOf(tab);
        if (index != -1) {
            NativeSyncManager.setActiveTab(index);
        }
    }

    @Override
    public final void onStateChanged(TabController2 tab) {
        int index = owner.pendingTabs.indexOf(tab);
        if (index != -1) {
            if (!SyncedTabList.shouldSync(tab)) {
                owner.removeTab(index);
            } else {
                NativeSyncManager.updateTab(index, SyncedTabList.toSyncedTabData(tab));
            }
            return;
        }
        if (SyncedTabList.shouldSync(tab)) {
            owner.addTab(tab);
        }
    }

    @Override
    public final void onNavigated(TabController2 tab, boolean newBoolean) {
        int index = owner.pendingTabs.indexOf(tab);
        if (index != -1) {
            if (!SyncedTabList.shouldSync(tab)) {
                owner.removeTab(index);
            } else {
                NativeSyncManager.updateTab(index, SyncedTabList.toSyncedTabData(tab));
            }
            return;
        }
        if (SyncedTabList.shouldSync(tab)) {
            owner.addTab(tab);
        }
    }

    @Override
    public final void onLoadingChanged(TabController2 tab, boolean loading) {
        // Only the start of loading counts, using the hourly throttle; a finished load does
        // nothing.
        if (loading) {
            owner.requestSync(false);
        }
    }
}
