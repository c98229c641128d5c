/*
 * A Runnable whose run() starts a native session restore through NativeSyncManager; it keeps a
 * reference to the SyncController that created it.
 */
package unnamed;

import com.opera.android.sync.NativeSyncManager;

public final class SyncFlushTask implements Runnable {
    final SyncController owner;

    public SyncFlushTask(SyncController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
        NativeSyncManager.startSessionRestore();
    }
}
