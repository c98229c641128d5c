/*
 * Tab manager observer that keeps SyncedTabList.syncedTabs in tab order and passes qualifying tabs
 * on to the synced list. An inserted tab goes right after the given neighbour, or at the front
 * when there is none, before addTab runs, since addTab needs it in syncedTabs. A closed tab leaves
 * syncedTabs, and it leaves pendingTabs and the native list only if it was pending.
 */
package unnamed;

public final class SyncedTabListListener extends TabManagerObserver {
    final SyncedTabList owner;

    private SyncedTabListListener(SyncedTabList stl) {
        owner = stl;
    }

    SyncedTabListListener(SyncedTabList stl, byte dummy) {
        this(stl);
    }

    @Override
    public final void onTabInserted(TabController2 tab, TabController2 tab1) {
        int index = 0;
        if (tab1 != null) {
            // A neighbour at index 2 puts the new tab at 3; a neighbour not in the list gives
            // indexOf -1, so index 0, the same as no neighbour.
            index = 1 + this.owner.syncedTabs.indexOf(tab1);
        }
        this.owner.syncedTabs.add(index, tab);
        if (SyncedTabList.shouldSync(tab)) {
            this.owner.addTab(tab);
        }
    }

    @Override
    public final void onTabClosed(TabController2 tab) {
        owner.syncedTabs.remove(tab);
        int index = owner.pendingTabs.indexOf(tab);
        if (index != -1) {
            owner.removeTab(index);
        }
    }
}
