/*
 * Keeps one system notification per download, keyed by the tag "download_completed" and the
 * download's hashCode, with a NotificationState per download in a shared map. showNotification
 * renders the in-progress, paused, failed or done views. It also records the time and percent that
 * Download.setProgress reads to throttle updates. updateNotification and ensureNotification act
 * only on finished downloads, and onRemoved cancels the notification and drops its state.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.opera.Opera;
import com.opera.android.downloads.DownloadNotifierReceiver;

import java.util.HashMap;

public final class DownloadNotificationManager {
    private static final DownloadNotificationManager instance = new DownloadNotificationManager();
    private final Context context;
    public final NotificationManager notificationManager;
    public final HashMap notificationStates;

    private DownloadNotificationManager() {
        notificationStates = new HashMap();
        context = AppServices.getAppContext();
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static DownloadNotificationManager getInstance() {
        return instance;
    }

    void showNotification(Download download) {
        NotificationState state = (NotificationState)notificationStates.get(download);
        int progress = (int)(download.getProgress() * 100.0);
        long currentTime = SystemClock.elapsedRealtime();

        // State is created lazily on the first show; its startTime fixes the notification's
        // timestamp for the life of the download.
        if (state == null) {
            state = new NotificationState();
            notificationStates.put(download, state);
        }

        state.lastUpdateTime = currentTime;
        state.lastPercent = progress;

        // Tapping opens the downloads screen for this file; the delete intent is attached only
        // while the download is in progress.
        Intent openDownloadsIntent = new Intent(context, Opera.class);
        openDownloadsIntent.setAction("com.opera.android.action.SHOW_DOWNLOADS");
        openDownloadsIntent.setData(Uri.fromFile(download.file));
        PendingIntent openDownloadsPendingIntent = PendingIntent.getActivity(context, 0, openDownloadsIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Intent deleteIntent = new Intent(context, DownloadNotifierReceiver.class);
        deleteIntent.setAction("com.opera.android.action.DOWNLOAD_NOTIFICATION_DELETED");
        deleteIntent.setData(Uri.fromFile(download.file));
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(download.getTitle())
            .setContentIntent(openDownloadsPendingIntent)
            .setOnlyAlertOnce(true)
            .setWhen(state.startTime);

        // A full percent gives the done look. The state switch below may override it, but
        // COMPLETED has no case there and keeps it.
        if (progress == 100) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(context.getString(2131361993))
                .setSubText(AndroidUtils.formatSizeOf(context, download))
                .setProgress(0, 0, false)
                .setAutoCancel(true);
        }

        DownloadState downloadState = download.getState();
        switch (downloadState) {
            case FAILED:
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentText(context.getString(2131362106))
                    .setSubText(AndroidUtils.formatProgressText(context, download))
                    .setProgress(0, 0, false)
                    .setAutoCancel(true);
                break;
            case PAUSED:
                builder.setSmallIcon(android.R.drawable.ic_media_pause)
                    .setContentText(context.getString(2131362107))
                    .setSubText(AndroidUtils.formatProgressText(context, download))
                    .setAutoCancel(true);
                break;
            case IN_PROGRESS:
                // An unknown total makes the progress bar indeterminate.
                builder.setProgress(100, progress, download.totalBytes <= 0);
                builder.setDeleteIntent(deletePendingIntent);
                builder.setContentText(AndroidUtils.formatProgressText(context, download));
                break;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            builder.setOngoing(true);
        }

        // The same tag and id replace this download's previous notification instead of adding a
        // new one.
        notificationManager.notify("download_completed", download.hashCode(), builder.build());
    }

    final boolean isNotified(Download download) {
        NotificationState state = (NotificationState)notificationStates.get(download);
        return state != null && state.notified;
    }

    public final void updateNotification(Download download) {
        if (download.finished) {
            if (download.getState() == DownloadState.COMPLETED) {
                // Expects a NotificationState to exist already. Download.finish calls
                // ensureNotification first, which creates one when nothing has been shown yet.
                NotificationState state = (NotificationState)notificationStates.get(download);
                
                // A completed download's notification taps through to the receiver's open action
                // rather than to the downloads screen.
                PendingIntent openIntent = DownloadManager2.createOpenIntent(download, context);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle(download.getTitle())
                    .setContentIntent(openIntent)
                    .setContentText(context.getString(2131361993))
                    .setSubText(AndroidUtils.formatSizeOf(context, download))
                    .setProgress(0, 0, false)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setWhen(state.startTime);

                notificationManager.notify("download_completed", download.hashCode(), builder.build());
            } else {
                // States other than COMPLETED are redrawn only when not yet notified, except
                // FAILED, which is always redrawn.
                if (!isNotified(download) || download.getState() == DownloadState.FAILED) {
                    showNotification(download);
                }
            }
        }
    }

    public final void ensureNotification(Download download) {
        if (download.finished && !isNotified(download)) {
            showNotification(download);
        }
    }

    final void onRemoved(Download download) {
        // Dropping the state means a later notification starts with a fresh startTime and percent.
        cancelNotification(download);
        notificationStates.remove(download);
    }

    public final void cancelNotification(Download download) {
        notificationManager.cancel("download_completed", download.hashCode());
    }
}
