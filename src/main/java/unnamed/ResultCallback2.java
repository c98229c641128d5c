package unnamed;

import com.opera.android.op.OpArguments;
import com.opera.android.op.OpCallback;

public final class ResultCallback2 extends OpCallback {
    final SpeedDialManager host;

    public ResultCallback2(SpeedDialManager loadItemListener) {
        this.host = loadItemListener;
    }

    @Override
    public final void Run(OpArguments opArguments) {
        // Leaves editing mode, then posts the current folder's id with a false flag, which hides the
        // folder editor's contents.
        host.isEditing = false;
        FolderItem currentFolder = host.getCurrentFolder();
        EventBus.post(new IdFlagPair(currentFolder.getId(), false));
    }
}
