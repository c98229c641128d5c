package unnamed;

/**
 * Non-sticky event posted when the download manager drops a download from its list.
 */
public final class DownloadUnregisteredEvent extends DownloadEvent {
    public DownloadUnregisteredEvent(Download download) {
        super(download);
    }
}
