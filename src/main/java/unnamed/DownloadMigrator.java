/*
 * Hands each record it receives to DownloadHelper.MigrateDownload on the host's download manager,
 * passing the file's path and the other fields unchanged. The byte argument of the package
 * constructor is ignored.
 */
package unnamed;

import com.opera.android.op.DownloadHelper;

import java.io.File;

final class DownloadMigrator implements RecordListener {
    final DownloadCreator host;

    private DownloadMigrator(DownloadCreator dc) {
        super();
        this.host = dc;
    }

    DownloadMigrator(DownloadCreator dc, byte b) {
        this(dc);
    }

    @Override
    public final void onEntry(File file, String fileName, String url, int time, int size, boolean complete) {
        DownloadHelper.MigrateDownload(host.downloadManager, file.getPath(), fileName, url, time, size, complete);
    }
}
