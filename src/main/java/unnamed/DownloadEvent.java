/*
 * Base for download events, holding the affected download and a sticky flag that stays false
 * unless a subclass passes true.
 */
package unnamed;

public abstract class DownloadEvent {
    public final Download download;
    public final boolean sticky;

    public DownloadEvent(Download download) {
        this(download, false);
    }

    public DownloadEvent(Download download, boolean sticky) {
        this.download = download;
        this.sticky = sticky;
    }
}
