/*
 * Converts a NotificationBuilder into a platform Notification. It copies the listed builder fields
 * into a PlatformNotificationBuilder, adds the actions and the style through CompatFactory, and
 * then builds.
 */
package unnamed;

import android.app.Notification;

class CustomNotificationBuilder extends NotificationHelper {
  @Override
  public Notification buildNotification(NotificationBuilder builder) {
    PlatformNotificationBuilder factoryBuilder = new PlatformNotificationBuilder(builder.context,
        builder.notification, builder.contentTitle,
        builder.contentText, builder.subText, builder.bigContentView, builder.number,
        builder.contentIntent, builder.fullScreenIntent, builder.largeIcon,
        builder.progressMax, builder.progress, builder.indeterminate, builder.ongoing,
        builder.priority, builder.contentInfo, builder.flagsSet, builder.extras, builder.category,
        builder.localOnly, builder.groupKey);

    // Actions and style are applied after construction and before build(), so the built
    // notification includes them.
    CompatFactory.access$1500(factoryBuilder, builder.actions);
    CompatFactory.access$1600(factoryBuilder, builder.style);
    return factoryBuilder.build();
  }
}
