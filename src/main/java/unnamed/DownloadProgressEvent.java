package unnamed;

/**
 * Non-sticky event posted by Download on each progress update.
 */
public final class DownloadProgressEvent extends DownloadEvent {
    public DownloadProgressEvent(Download download) {
        super(download);
    }
}
