/*
 * Receives push tokens, stores each one as the owner's sessionId and passes it to
 * NativeSyncManager as the device ID, using an empty string when the token is null.
 */
package unnamed;

import com.opera.android.sync.NativeSyncManager;

final class SyncTokenListener implements PushTokenListener {
    final SyncController owner;

    private SyncTokenListener(SyncController controller) {
        owner = controller;
    }

    SyncTokenListener(SyncController controller, byte dummy) {
        this(controller);
    }

    @Override
    public final void onToken(String s) {
        owner.sessionId = s;
        NativeSyncManager.setDeviceId(owner.sessionId != null ? owner.sessionId : "");
    }
}
