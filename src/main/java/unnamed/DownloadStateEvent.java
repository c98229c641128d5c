package unnamed;

/**
 * Non-sticky event posted when a download changes state; state is the new one.
 */
public final class DownloadStateEvent extends DownloadEvent {
    public final DownloadState state;

    public DownloadStateEvent(Download download, DownloadState state) {
        super(download);
        this.state = state;
    }
}
