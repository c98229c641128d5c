/*
 * Forwards callbacks from one native DownloadItem into its ChromiumDownload. Progress updates the
 * byte counts, and a new display name or file path replaces the stored value and then calls
 * remove() on the download. State changes go through updateState, so the second flag acts as the
 * paused flag there.
 */
package unnamed;

import com.opera.android.op.DownloadItem;
import com.opera.android.op.DownloadItemObserver;

import java.io.File;

final class DownloadObserver extends DownloadItemObserver {
    final ChromiumDownload download;

    @Override
    public final void OnUpdated(long recved, long total) {
        download.setProgress(recved, total);
    }

    @Override
    public final void OnDisplayNameChanged(String displayName) {
        download.title = displayName;
        download.remove();
    }

    @Override
    public final void OnFileChanged(String filePath) {
        download.file = new File(filePath);
        download.remove();
    }

    @Override
    public final void OnStateChanged(DownloadItem.DownloadState state, boolean interrupted) {
        download.updateState(state, interrupted);
    }

    private DownloadObserver(ChromiumDownload download) {
        super();
        this.download = download;
    }

    DownloadObserver(ChromiumDownload download, byte b) {
        this(download);
    }
}
