package unnamed;

/**
 * Non-sticky event posted when a download is removed.
 */
public final class DownloadRemovedEvent extends DownloadEvent {
    public DownloadRemovedEvent(Download download) {
        super(download);
    }
}
