/*
 * Fills a Notification without the builder API. Title, text and content intent are copied from the
 * NotificationBuilder into its notification object with setLatestEventInfo, and the full-screen
 * intent is attached. The high-priority flag is set when the builder's priority is positive. The
 * builder's own notification object is changed in place and returned.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

final class LegacyNotificationHelper extends NotificationHelper {
    @Override
    public final Notification buildNotification(NotificationBuilder builder) {
        Notification n = builder.notification;
        n.setLatestEventInfo(
                builder.context,
                builder.contentTitle,
                builder.contentText,
                builder.contentIntent
        );

        Context context = builder.context;
        CharSequence contentTitle = builder.contentTitle;
        CharSequence contentText = builder.contentText;
        PendingIntent contentIntent = builder.contentIntent;
        PendingIntent fullScreenIntent = builder.fullScreenIntent;
        n.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
        n.fullScreenIntent = fullScreenIntent;

        // Only a priority above zero adds FLAG_HIGH_PRIORITY; zero or negative priorities leave
        // the existing flags as they are.
        if (builder.priority > 0) {
            n.flags |= Notification.FLAG_HIGH_PRIORITY;
        }
        return n;
    }
}
