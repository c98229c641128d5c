package unnamed;

/**
 * Non-sticky event posted after an attempt to open a download; success tells whether an activity
 * took it.
 */
public final class DownloadOpenedEvent extends DownloadEvent {
    public final boolean success;

    public DownloadOpenedEvent(Download download, boolean success) {
        super(download);
        this.success = success;
    }
}
