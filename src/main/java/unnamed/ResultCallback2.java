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
        // Leaves editing mode before the current folder's items are passed to rd.a with a false
        // flag.
        host.editing = false;
        FolderItem currentFolder = host.getCurrentFolder();
        rd.a(new IdFlagPair(currentFolder.getItems(), false));
    }
}
