/*
 * Runnable that asks NativeSyncManager to sync everything, then notifies the owning
 * SyncController's listeners, in that order.
 */
package unnamed;

import com.opera.android.sync.NativeSyncManager;

final class SyncRestartTask implements Runnable {
    final SyncController owner;

    SyncRestartTask(SyncController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
        NativeSyncManager.syncAll();
        owner.notifyListeners();
    }
}
