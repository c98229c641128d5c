/*
 * Sticky download event that also carries the BrowserTabInterface request that caused it.
 */
package unnamed;

public class DownloadRequestEvent extends DownloadEvent {
    public final BrowserTabInterface request;

    public DownloadRequestEvent(Download download, BrowserTabInterface request) {
        super(download, true);
        this.request = request;
    }
}
