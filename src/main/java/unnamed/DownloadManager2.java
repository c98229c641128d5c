/*
 * Process-wide registry of downloads, kept newest first, plus static helpers that open a
 * download's file, build its open intent and request media scans. add decides whether a download
 * is finished at once or held for confirmation. stop and cancel act only on registered downloads,
 * then unregister them, post DownloadUnregisteredEvent and clear the notification. MIME types come
 * from the file extension, falling back to the download's own mimeType.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.opera.android.downloads.DownloadNotifierReceiver;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public final class DownloadManager2 {
    private static DownloadManager2 instance = new DownloadManager2();
    public final List downloads = new LinkedList();

    public static DownloadManager2 getInstance() {
        return instance;
    }

    protected DownloadManager2() {
    }

    public final void add(Download download, boolean notify, boolean saveMedia) {
        // A download that needs confirmation is paused if it is in progress. Without notify, or
        // when saveMedia is set, it is marked ready and finished right away. Example: notify true
        // with saveMedia false leaves the download unfinished for the dialog.
        if (notify && download.isInProgress()) {
            download.pause();
        }
        if (!notify || saveMedia) {
            download.markReady();
            download.finish(notify);
        }
        // Inserting at index 0 keeps the list newest first, and events are enabled only after
        // insertion.
        downloads.add(0, download);
        download.enableEvents();
    }

    public final Download findByFile(File file, int startIndex) {
        // Returns the first match at or after startIndex; a startIndex past the end yields null.
        for (int i = startIndex; i < downloads.size(); i++) {
            Download download = (Download)downloads.get(i);
            if (download.file.equals(file)) {
                return download;
            }
        }
        return null;
    }

    public final void stop(Download download) {
        // Downloads not in the list are ignored, so a second stop does nothing.
        if (downloads.contains(download)) {
            download.stop();
            removeDownload(download);
        }
    }

    public final void cancel(Download download) {
        if (downloads.contains(download)) {
            download.cancel();
            removeDownload(download);
        }
    }

    private void removeDownload(Download download) {
        downloads.remove(download);
        EventBus.post(new DownloadUnregisteredEvent(download));
        DownloadNotificationManager.getInstance().onRemoved(download);
    }

    private static String getMimeType(Download download) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(download.file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType == null ? download.mimeType : mimeType;
    }

    private static boolean openDownload(Download download, Context context) {
        boolean success = false;
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.fromFile(download.file), getMimeType(download));
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            success = true;
        } catch (ActivityNotFoundException ignored) {
        }
        // The opened event carries the success flag, and the notification is cleared whether or
        // not a viewer was found.
        EventBus.post(new DownloadOpenedEvent(download, success));
        DownloadNotificationManager.getInstance().onRemoved(download);
        return success;
    }

    public static boolean open(Download download, Context context) {
        boolean success = openDownload(download, context);
        if (!success) {
            // A failed open also shows a short toast.
            Toast.makeText(context, 2131361878, 0).show();
        }
        return success;
    }

    public static PendingIntent createOpenIntent(Download download, Context context) {
        Intent intent = new Intent(context, DownloadNotifierReceiver.class);
        intent.setAction("com.opera.android.action.OPEN_DOWNLOAD");
        intent.setDataAndType(Uri.fromFile(download.file), getMimeType(download));
        return PendingIntent.getBroadcast(context, 0, intent, 1073741824 | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void scanMediaFile(Download download) {
        try {
            String mimeType = getMimeType(download);
            // Only image MIME types, compared case-insensitively, trigger a scan broadcast.
            if (mimeType != null && mimeType.toLowerCase().startsWith("image/")) {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(download.file));
                AppServices.getAppContext().sendBroadcast(intent);
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
