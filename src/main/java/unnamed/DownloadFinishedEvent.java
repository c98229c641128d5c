/*
 * Non-sticky event posted by Download.finish once a download is finished.
 */
package unnamed;

public final class DownloadFinishedEvent extends DownloadEvent {
    public DownloadFinishedEvent(Download download) {
        super(download);
    }
}
