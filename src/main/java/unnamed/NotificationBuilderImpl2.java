/*
 * Builds a Notification by passing the builder's stored fields, in a fixed order, to an
 * IcsNotificationBuilder and returning what its build produces.
 */
package unnamed;

import android.app.Notification;

final class NotificationBuilderImpl2 extends NotificationHelper {

    @Override
    public final Notification buildNotification(NotificationBuilder builder) {
        return new IcsNotificationBuilder(builder.context, builder.notification, builder.contentTitle, builder.contentText, builder.subText, builder.bigContentView, builder.number, builder.contentIntent, builder.fullScreenIntent, builder.largeIcon, builder.progressMax, builder.progress, builder.indeterminate).build();
    }
}
