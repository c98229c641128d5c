/*
 * Watches the app's files directory for file creation and, when a file named .syncpush appears,
 * sends empty message 0 to the owner's handler.
 */
package unnamed;

import android.content.Context;
import android.os.FileObserver;

public final class SyncPushObserver extends FileObserver {
    final SyncController owner;

    public SyncPushObserver(SyncController controller, Context context) {
        // 256 is FileObserver.CREATE, so only creation events are delivered.
        super(context.getFilesDir().getAbsolutePath(), 256);
        owner = controller;
    }

    @Override
    public final void onEvent(int event, String path) {
        // path is relative to the watched directory, so only a .syncpush directly inside it
        // matches.
        if (event == 256 && path.equals(".syncpush")) {
            owner.handler.sendEmptyMessage(0);
        }
    }
}
