/*
 * Each run posts a SyncRestartTask to the sync controller's handler and then asks the fragment to
 * schedule the next run.
 */
package unnamed;

final class SyncedTabsRefresher implements Runnable {
    final SyncedTabsFragment fragment;

    SyncedTabsRefresher(SyncedTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SyncController syncManager = AppServices.getSyncController();
        syncManager.handler.post(new SyncRestartTask(syncManager));
        this.fragment.scheduleRefresh();
    }
}
