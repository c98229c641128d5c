/*
 * A notification build step. It copies every field of the NotificationBuilder into a
 * NotificationBuilderCompat, adds the actions and the style through CompatFactory, and returns the
 * Notification built from the result.
 */
package unnamed;

import android.app.Notification;

final class NotificationBuilderV16 extends NotificationBuilderImpl {
    @Override // unnamed.NotificationBuilderImpl
    public final Notification buildNotification(NotificationBuilder notificationBuilder) {
        // The fields are passed by position, so their order has to match the constructor's
        // parameter list.
        NotificationBuilderCompat notificationBuilderCompat = new NotificationBuilderCompat(notificationBuilder.context, notificationBuilder.notification, notificationBuilder.contentTitle, notificationBuilder.contentText, notificationBuilder.subText, notificationBuilder.bigContentView, notificationBuilder.number, notificationBuilder.contentIntent, notificationBuilder.fullScreenIntent, notificationBuilder.largeIcon, notificationBuilder.progressMax, notificationBuilder.progress, notificationBuilder.indeterminate, notificationBuilder.alertOnce, notificationBuilder.ongoing, notificationBuilder.priority, notificationBuilder.contentInfo, notificationBuilder.flagsSet, notificationBuilder.sortKey, notificationBuilder.people, notificationBuilder.extras, notificationBuilder.color, notificationBuilder.visibility, notificationBuilder.customNotification, notificationBuilder.category, notificationBuilder.localOnly, notificationBuilder.groupKey);
        // Actions and style are applied after construction and before build, and build produces
        // the returned Notification.
        CompatFactory.access$1500(notificationBuilderCompat, notificationBuilder.actions);
        CompatFactory.access$1600(notificationBuilderCompat, notificationBuilder.style);
        return notificationBuilderCompat.build();
    }
}
