package unnamed;

import android.app.Notification;

/**
 * Builds a Notification by copying every field of a NotificationBuilder into a
 * PlatformNotificationBuilder, then applying the actions and the style, then building.
 */
class NotificationBuilderImpl extends NotificationBuilderImpl3
{

    NotificationBuilderImpl()
    {
    }

    @Override
    public Notification buildNotification(NotificationBuilder notificationbuilder)
    {
        PlatformNotificationBuilder builder = new PlatformNotificationBuilder(notificationbuilder.context, notificationbuilder.notification, notificationbuilder.contentTitle, notificationbuilder.contentText, notificationbuilder.subText, notificationbuilder.bigContentView, notificationbuilder.number, notificationbuilder.contentIntent, notificationbuilder.fullScreenIntent, notificationbuilder.largeIcon, notificationbuilder.progressMax, notificationbuilder.progress, notificationbuilder.indeterminate, notificationbuilder.alertOnce, notificationbuilder.ongoing, notificationbuilder.priority, notificationbuilder.contentInfo, notificationbuilder.flagsSet, notificationbuilder.people, notificationbuilder.extras, notificationbuilder.category, notificationbuilder.localOnly, notificationbuilder.groupKey);
        // Actions and style are applied after construction and before build, so they are part of
        // the built notification.
        CompatFactory.access$1500(builder, notificationbuilder.actions);
        CompatFactory.access$1600(builder, notificationbuilder.style);
        return builder.build();
    }
}
