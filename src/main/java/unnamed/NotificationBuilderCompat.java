/*
 * Builds a platform Notification.Builder from a base Notification plus explicit fields, and
 * exposes it both for direct access and for building. The constructor does all configuration;
 * onResult later applies a NotificationBase to the same builder through
 * AndroidUtils.applyNotification, and build reads whatever state the builder has at that moment.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Iterator;

public final class NotificationBuilderCompat implements Callback2, NotificationBuilder {
    private Notification.Builder builder;

    public NotificationBuilderCompat(Context context, Notification base, CharSequence title, CharSequence text, CharSequence eventInfo, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate, boolean showWhen, boolean useChronometer, int priority, CharSequence subText, boolean localOnly, String category, ArrayList<String> people, Bundle extras, int color, int visibility, Notification publicVersion, String groupKey, boolean groupSummary, String sortKey) {
        // Bits of base.flags map to setters: 2 to ongoing, 8 to only-alert-once, 16 to
        // auto-cancel, and 128 to the full-screen intent's high-priority argument.
        this.builder = new Notification.Builder(context).setWhen(base.when).setShowWhen(showWhen).setSmallIcon(base.icon, base.iconLevel).setContent(base.contentView).setTicker(base.tickerText, tickerView).setSound(base.sound, base.audioStreamType).setVibrate(base.vibrate).setLights(base.ledARGB, base.ledOnMS, base.ledOffMS).setOngoing((base.flags & 2) != 0).setOnlyAlertOnce((base.flags & 8) != 0).setAutoCancel((base.flags & 16) != 0).setDefaults(base.defaults).setContentTitle(title).setContentText(text).setSubText(subText).setContentInfo(eventInfo).setContentIntent(contentIntent).setDeleteIntent(base.deleteIntent).setFullScreenIntent(fullScreenIntent, (base.flags & 128) != 0).setLargeIcon(largeIcon).setNumber(number).setUsesChronometer(useChronometer).setPriority(priority).setProgress(progressMax, progress, progressIndeterminate).setLocalOnly(localOnly).setExtras(extras).setGroup(groupKey).setGroupSummary(groupSummary).setSortKey(sortKey).setCategory(category).setColor(color).setVisibility(visibility).setPublicVersion(publicVersion);
        // Each name in people is added in list order; an empty list adds none, and a null list
        // throws on iterator().
        Iterator<String> iterator = people.iterator();
        while (iterator.hasNext()) {
            this.builder.addPerson(iterator.next());
        }
    }

    @Override
    public final void onResult(NotificationBase notification) {
        AndroidUtils.applyNotification(this.builder, notification);
    }

    @Override
    public final Notification.Builder getBuilder() {
        // Returns the live builder, so changes made through it show up in later build calls.
        return this.builder;
    }

    @Override
    public final Notification build() {
        return this.builder.build();
    }
}
