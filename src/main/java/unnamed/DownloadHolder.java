/*
 * Immutable wrapper that holds one Download reference and nothing else.
 */
package unnamed;

public final class DownloadHolder {
    public final Download download;

    public DownloadHolder(Download download) {
        this.download = download;
    }
}
