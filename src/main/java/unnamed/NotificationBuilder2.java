/*
 * Wraps a platform Notification.Builder that the constructor fills from an existing Notification's
 * fields plus the title, text, intents, progress, grouping and other values passed in. Extra
 * key-value data is kept in a separate Bundle, seeded from the caller's extras and the people
 * list, and handed to the builder only when build() runs. onResult passes further content to
 * AndroidUtils.addToBuilder against the same builder, and getBuilder exposes that builder
 * directly. build() should come last, since it attaches the extras and produces the final
 * Notification.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

public final class NotificationBuilder2 implements Callback2, NotificationSource {
    public static final int ID_ITEM_A = 2131361817;
    public static final int ID_ITEM_B = 2131361818;
    public static final int ID_ITEM_C = 2131361815;
    public static final int ID_ITEM_AA = 2131361810;
    public static final int ID_ITEM_BB = 2131361814;
    public static final int ID_ITEM_CC = 2131361807;
    public static final int ID_ITEM_D = 2131361803;
    public static final int ID_ITEM_E = 2131361799;
    public static final int ID_ITEM_F = 2131361802;
    public static final int ID_ITEM_G = 2131361804;
    public static final int ID_ITEM_H = 2131361805;
    public static final int ID_ITEM_I = 2131361801;
    public static final int ID_ITEM_J = 2131361798;
    public static final int ID_ITEM_K = 2131361808;
    public static final int ID_ITEM_L = 2131361806;
    public static final int ID_ITEM_M = 2131361800;
    public static final int ID_ITEM_N = 2131361795;
    public static final int ID_ITEM_O = 2131361796;
    public static final int ID_ITEM_P = 2131361797;
    public static final int ID_ITEM_Q = 2131361809;
    public static final int ID_ITEM_R = 2131361832;
    public static final int ID_ITEM_S = 2131361830;
    public static final int ID_ITEM_T = 2131361812;
    public static final int ID_ITEM_U = 2131361831;
    public static final int ID_ITEM_V = 2131361827;
    public static final int ID_ITEM_W = 2131361792;
    public static final int ID_ITEM_X = 2131361813;
    public static final int ID_ITEM_Y = 2131361793;
    public static final int ID_ITEM_Z = 2131361816;

    /**
     * Created once in the constructor; onResult, getBuilder and build all work on this one
     * instance, so a change made through any of them reaches the Notification that build()
     * returns.
     */
    private Notification.Builder builder;
    /**
     * Owned by this object and kept apart from the builder until build(); the constructor creates
     * it fresh, so puts made here never reach the Bundle the caller passed in.
     */
    private Bundle extras;

    public NotificationBuilder2(Context context,
            Notification notification,
            CharSequence title,
            CharSequence text,
            CharSequence info,
            RemoteViews tickerView,
            int number,
            PendingIntent contentIntent,
            PendingIntent fullScreenIntent,
            Bitmap largeIcon,
            int progressMax,
            int progress,
            boolean progressIndeterminate,
            boolean showWhen,
            boolean useChronometer,
            int priority,
            CharSequence summaryText,
            boolean localOnly,
            ArrayList people,
            Bundle extras,
            String groupKey,
            boolean groupSummary,
            String sortKey) {
        // Each setting comes either from a field of notification or from a parameter. Ongoing,
        // only-alert-once, auto-cancel and the full-screen high-priority flag each test one bit of
        // notification.flags; for example, flags holding FLAG_AUTO_CANCEL but not
        // FLAG_ONGOING_EVENT give setAutoCancel(true) and setOngoing(false).
        Notification.Builder n = new Notification.Builder(context)
                .setWhen(notification.when)
                .setShowWhen(showWhen)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, tickerView)
                .setSound(notification.sound, notification.audioStreamType)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(summaryText)
                .setContentInfo(info)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(
                        fullScreenIntent,
                        (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon).setNumber(number)
                .setUsesChronometer(useChronometer)
                .setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate)
                .setLocalOnly(localOnly)
                .setGroup(groupKey)
                .setGroupSummary(groupSummary)
                .setSortKey(sortKey);

        // The Bundle is created even when extras is null, so build() has a non-null Bundle to
        // attach.
        this.extras = new Bundle();
        if (extras != null) {
            // putAll copies the caller's mappings into this Bundle, so the caller's Bundle is not
            // shared.
            this.extras.putAll(extras);
        }
        // A null or empty list adds nothing and leaves any EXTRA_PEOPLE value that came from
        // extras; a non-empty list replaces it.
        if (people != null && !people.isEmpty()) {
            // Each element must be a String, because storing any other type into the String[] from
            // toArray throws ArrayStoreException.
            this.extras.putStringArray(Notification.EXTRA_PEOPLE, (String[]) people.toArray(
                    new String[people.size()]));
        }

        builder = n;
    }

    @Override
    public final void onResult(NotificationBase extra) {
        // Hands extra to AndroidUtils.addToBuilder along with the same builder that build() later
        // finishes.
        AndroidUtils.addToBuilder(builder, extra);
    }

    @Override
    public final Notification.Builder getBuilder() {
        // Returns the live builder, not a copy, so settings a caller makes on it go into the next
        // build(), apart from extras, which build() sets from this object's Bundle.
        return builder;
    }

    @Override
    public final Notification build() {
        // Attaching the extras here, not in the constructor, means entries gathered after
        // construction are still included when the Notification is made.
        builder.setExtras(extras);
        return builder.build();
    }
}
