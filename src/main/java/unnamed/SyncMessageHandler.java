/*
 * Handler callback for SyncController. Message code 0, which SyncPushObserver sends, runs
 * owner.handleSyncPush() and is reported as handled; any other code returns false, so the
 * Handler's own handleMessage runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class SyncMessageHandler implements Handler.Callback {
    final SyncController owner;

    private SyncMessageHandler(SyncController controller) {
        owner = controller;
    }

    SyncMessageHandler(SyncController sc, byte dummy) {
        this(sc);
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                owner.handleSyncPush();
                return true;
            default:
                return false;
        }
    }
}
