/*
 * Handles two broadcast actions about download notifications, both finding the download by the
 * file path in the intent's data URI. A deleted notification posts a DownloadHolder event, cancels
 * the notification and marks its tracked state as notified. An open request opens the matching
 * download, or a PlainDownload built from the file and the intent's MIME type when the manager has
 * none. postOpenEvent does the same lookup for callers that only need a ValueHolder event posted.
 */
package com.opera.android.downloads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import unnamed.Download;
import unnamed.DownloadHolder;
import unnamed.DownloadManager2;
import unnamed.DownloadNotificationManager;
import unnamed.EventBus;
import unnamed.NotificationState;
import unnamed.PlainDownload;
import unnamed.ValueHolder;

public class DownloadNotifierReceiver extends BroadcastReceiver {

    private static final DownloadManager2 downloadManager = DownloadManager2.getInstance();

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(TextUtils.equals(action, "com.opera.android.action.DOWNLOAD_NOTIFICATION_DELETED")) {
            File file = getFileFromIntent(intent);
            if(file != null) {
                Download download = downloadManager.findByFile(file, 0);
                if(download != null) {
                    EventBus.post(new DownloadHolder(download));
                    DownloadNotificationManager dnm = DownloadNotificationManager.getInstance();
                    dnm.cancelNotification(download);
                    NotificationState state = (NotificationState)dnm.notificationStates.get(download);
                    // Only downloads that already have a tracked notification state get flagged.
                    if(state != null)
                        state.notified = true;
                }
            }
        } else if(TextUtils.equals(action, "com.opera.android.action.OPEN_DOWNLOAD")) {
            File file = getFileFromIntent(intent);
            if(file != null) {
                Download download = downloadManager.findByFile(file, 0);
                // Files the manager does not track can still be opened by wrapping them with the
                // intent's type.
                if(download == null)
                    download = new PlainDownload(file, intent.getType());
                DownloadManager2.open(download, context);
            }
        }

    }

    public static void postOpenEvent(Intent intent) {
        File file = getFileFromIntent(intent);
        if(file != null) {
            Download download = downloadManager.findByFile(file, 0);
            if(download != null)
                EventBus.post(new ValueHolder(download));
        }

    }

    private static File getFileFromIntent(Intent intent) {
        Uri data = intent.getData();
        // Intents without data yield null, which every caller treats as nothing to do.
        return data != null ? new File(data.getPath()) : null;
    }
}
