/*
 * Completes the builder's prebuilt Notification with title, text and intent through
 * setLatestEventInfo and flags it high priority when the priority is positive. It also holds a set
 * of layout id constants.
 */
package unnamed;

import android.app.Notification;

public class NotificationHelper {

    public static final int pageLayoutId = 2130903068;
    public static final int rowLayoutId = 2130903069;
    public static final int gridLayoutId = 2130903070;

    public static final int dialogLayoutId = 2130903093;

    public static final int itemLayoutId = 2130903094;
    public static final int cardLayoutId = 2130903111;
    
    public static final int spinnerLayoutId = 2130903152;

    public static final int emptyLayoutId = 2130903230;

    NotificationHelper() {
    }

    public Notification buildNotification(NotificationBuilder builder) {
        Notification notification = builder.notification;
        notification.setLatestEventInfo(
                builder.context, builder.contentTitle, builder.contentText, builder.contentIntent);

        // A priority of zero or below leaves the flags untouched.
        if (builder.priority > 0) {
            notification.flags |= Notification.FLAG_HIGH_PRIORITY;
        }
        return notification;
    }

}
