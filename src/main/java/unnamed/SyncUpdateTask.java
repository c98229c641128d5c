/*
 * Runnable that calls updateLastSyncTime on its owning SyncController when run.
 */
package unnamed;

final class SyncUpdateTask implements Runnable {
    final SyncController owner;

    SyncUpdateTask(SyncController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
        owner.updateLastSyncTime();
    }
}
