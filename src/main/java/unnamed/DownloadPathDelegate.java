/*
 * Answers the native request for a download's target path. It finds the ChromiumDownload whose
 * native item has the given id, stores the callback on it and marks it ready. It then runs the
 * callback at once if onFinish already asked for it.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.op.OpCallback;
import com.opera.android.op.OperaDownloadManagerDelegate;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;

public final class DownloadPathDelegate extends OperaDownloadManagerDelegate {
    @Override
    public final void OnShowDownloadPathDialog(long downloadId,OpCallback opCallback, String suggestedPath) {
        ChromiumDownload download = null;
        // Linear search over a read-only view of the shared download list, skipping downloads that
        // are not Chromium ones.
        Iterator iterator = Collections.unmodifiableList(DownloadManager2.getInstance()
			.downloads).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                download = null;
                break;
            }
            Download download2 = (Download)iterator.next();
            if (!(download2 instanceof ChromiumDownload)) {
                continue;
            }
            download = (ChromiumDownload)download2;
            if (download.item.GetId() == downloadId)
                break;
        }
        // An id that matches no ChromiumDownload is treated as an error rather than ignored.
        if (download == null)
            throw new IllegalStateException("No download for id: " + downloadId);
        // The suggested path is used only when the download has no file path yet.
        if (TextUtils.isEmpty(download.file.getPath()))
            download.setFile(new File(suggestedPath));
        // The callback must be stored before runTargetCallback, which calls Run on it.
        download.callback = opCallback;
        download.markReady();
        if (download.runPending)
            download.runTargetCallback();
    }

    public DownloadPathDelegate(boolean internal) {
        super(internal);
    }
}
