package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.opera.android.op.DownloadHelper;
import com.opera.android.op.DownloadItem;
import com.opera.android.op.DownloadManager;
import com.opera.android.op.OperaBrowserContext;

import java.io.IOException;

/**
 * Builds ChromiumDownload objects for native downloads while stored downloads are read from disk.
 * It also imports a legacy download store once at start-up. DownloadManagerService routes
 * OnDownloadCreated here until DiskReadObserver.Ready clears the manager's creator field.
 */
class DownloadCreator implements DownloadCreatedListener {
    final DownloadManagerService manager;
    DownloadManager downloadManager;
    private DiskReadObserver diskObserver;
    private final String logTag;

    @Override
    public final boolean onDownloadCreated(DownloadItem item, String path, String title, DownloadItem.DownloadState state, boolean paused) {
        // An empty or null path rejects the item. The native item is deleted and false is
        // returned.
        if (TextUtils.isEmpty(path)) {
            item.delete();
            return false;
        }
        ChromiumDownload download = new ChromiumDownload(item, path, title, state, paused);
        // The new download is registered with the app-wide download list right away.
        DownloadManager2.getInstance().add(download, false, true);
        return true;
    }

    public DownloadCreator(DownloadManagerService manager, Context context) {
        this.manager = manager;
        this.logTag = DownloadCreator.class.getSimpleName();
        this.diskObserver = new DiskReadObserver(this, (byte) 0);
        this.downloadManager = OperaBrowserContext.GetDownloadManager(OperaBrowserContext.GetDefaultBrowserContext());
        // The disk read starts before the legacy import, and Ready later arrives through
        // diskObserver.
        DownloadHelper.ReadDownloadsFromDisk(this.downloadManager, this.diskObserver);
        DownloadStorage presenter = AppServices.createPresenter();
        // Import downloads stored by the previous version, then drop the old store
        if (presenter.exists2(context)) {
            try {
                StoreReader storeReader = new StoreReader(presenter.open(context), new DownloadMigrator(this, (byte) 0));
                storeReader.parse();
                // The old store is deleted only after a successful parse. On either exception it
                // is kept, and the error is only logged.
                presenter.delete(context);
            } catch (IOException e) {
                String logTag = this.logTag;
                AndroidUtils.logErrorWithThrowable(logTag, "failed to import old bream downloads",
                        e);
            } catch (StorageException e2) {
                String logTag = this.logTag;
                AndroidUtils.logErrorWithThrowable(logTag, "failed to import old bream downloads",
                        e2);
            }
        }
    }
}
