/*
 * Builds a Notification by handing the NotificationBuilder's fields to a
 * CompatNotificationBuilder's constructor. It then applies the builder's actions and its style
 * through CompatFactory before calling build.
 */
package unnamed;

import android.app.Notification;

class NotificationBuilderImpl3 extends CustomNotificationBuilder {
    
    @Override
    public Notification buildNotification(NotificationBuilder b) {
        CompatNotificationBuilder builder = new CompatNotificationBuilder(b.context, b.notification, b.contentTitle,
                b.contentText, b.subText, b.bigContentView, b.number, b.contentIntent, b.fullScreenIntent, b.largeIcon,
                b.progressMax, b.progress, b.indeterminate, b.alertOnce, b.ongoing, b.priority, b.contentInfo,
                b.flagsSet, b.people, b.extras, b.category, b.localOnly, b.groupKey);
        CompatFactory.access$1500(builder, b.actions);
        CompatFactory.access$1600(builder, b.style);
        return builder.build();
    }
}
