package unnamed;

import com.opera.android.op.DownloadReadFromDiskObserver;

/**
 * Signals that the disk read has finished, switching the manager to its listeners.
 */
final class DiskReadObserver extends DownloadReadFromDiskObserver{
    final DownloadCreator creator;

    @Override
    public final void Ready() {
        // Stored downloads are loaded; later downloads go to the registered listeners
        this.creator.manager.creator = null;
    }

    private DiskReadObserver(DownloadCreator creator) {
        super();
        this.creator = creator;
    }

    DiskReadObserver(DownloadCreator creator, byte b) {
        this(creator);
    }
}
