package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * A builder helper class for custom {@link Notification}.
 */
public final class NotificationBuilder {

    public static final int DEFAULT_ICON_ID;
    public static final int ALT_ICON_ID;
    /**
     * The longest text the text setters keep. A 6,000-character title keeps its first 5,120
     * characters.
     */
    protected static final int MAX_CHARSEQUENCE_LENGTH = 5120;

    /**
     * When, icon, sound, flags and the delete intent go straight onto this notification. The other
     * fields stay on the builder for build to read.
     */
    public Notification notification;

    /**
     * The style applied when the notification is built.
     */
    public BaseItem style;
    public Context context;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence contentInfo;
    public CharSequence subText;
    public Bitmap largeIcon;
    public int number;
    public ArrayList people;
    public boolean ongoing;
    PendingIntent contentIntent;
    int progressMax;
    int progress;
    boolean indeterminate;
    RemoteViews bigContentView;
    PendingIntent fullScreenIntent;
    boolean localOnly;
    String groupKey;
    String sortKey;
    Bundle extras;
    String category;
    int priority;
    boolean flagsSet = false;
    Notification customNotification;
    /**
     * This field is separate from FLAG_ONLY_ALERT_ONCE, which only setOnlyAlertOnce sets.
     */
    boolean alertOnce = true;
    int visibility = Notification.VISIBILITY_PRIVATE;
    public ArrayList actions = new ArrayList();
    int color = Notification.COLOR_DEFAULT;

    static {
        DEFAULT_ICON_ID = 2130837528;
        ALT_ICON_ID = 2130837529;
    }

    /**
     * Constructs a new builder.
     *
     * @param context The context the notification is built in.
     */
    public NotificationBuilder(Context context) {
        this.context = context;
        notification = new Notification();
        // Defaults to the creation time, so a builder that never calls setWhen uses the moment it
        // was made.
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        priority = 0;

        people = new ArrayList();
    }

    /**
     * Set the time that the event occurred.
     */
    public NotificationBuilder setWhen(long when) {
        notification.when = when;
        return this;
    }

    /**
     * Set the icon shown in the status bar.
     */
    public NotificationBuilder setSmallIcon(int icon) {
        notification.icon = icon;
        return this;
    }

    /**
     * Sets the first line of text in the platform notification template.
     */
    public NotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = limitCharSequence(title);
        return this;
    }

    /**
     * Sets the second line of text in the platform notification template.
     */
    public NotificationBuilder setContentText(CharSequence text) {
        contentText = limitCharSequence(text);
        return this;
    }

    /**
     * Sets additional information shown with the notification.
     */
    public NotificationBuilder setContentInfo(CharSequence info) {
        contentInfo = limitCharSequence(info);
        return this;
    }

    /**
     * Sets the third line of text in the platform notification template.
     */
    public NotificationBuilder setSubText(CharSequence text) {
        subText = limitCharSequence(text);
        return this;
    }

    /**
     * Sets the progress shown in the notification.
     *
     * @param max           the maximum progress value.
     * @param progress      the current progress value.
     * @param indeterminate whether the progress is indeterminate.
     */
    public NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
        progressMax = max;
        this.progress = progress;
        this.indeterminate = indeterminate;
        return this;
    }

    /**
     * Supplies a custom view to use instead of the platform template.
     */
    public NotificationBuilder setContent(RemoteViews view) {
        notification.contentView = view;
        return this;
    }

    /**
     * Supplies the intent sent when the notification is clicked.
     */
    public NotificationBuilder setContentIntent(PendingIntent intent) {
        contentIntent = intent;
        return this;
    }

    /**
     * Supplies the intent sent when the notification is cleared.
     */
    public NotificationBuilder setDeleteIntent(PendingIntent intent) {
        notification.deleteIntent = intent;
        return this;
    }

    /**
     * Sets the "ticker" text which is sent to accessibility services.
     */
    public NotificationBuilder setTicker(CharSequence tickerText) {
        notification.tickerText = limitCharSequence(tickerText);
        return this;
    }

    /**
     * Sets the large icon shown in the notification.
     */
    public NotificationBuilder setLargeIcon(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    /**
     * Set the sound to play, on the default stream.
     */
    public NotificationBuilder setSound(Uri sound) {
        notification.sound = sound;
        // The stream goes back to the default each time a sound is set.
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        return this;
    }

    /**
     * Marks the notification as an ongoing event.
     */
    public NotificationBuilder setOngoing() {
        addFlag(Notification.FLAG_ONGOING_EVENT);
        return this;
    }

    /**
     * Makes the notification alert only once.
     */
    public NotificationBuilder setOnlyAlertOnce() {
        addFlag(Notification.FLAG_ONLY_ALERT_ONCE);
        return this;
    }

    /**
     * Makes the notification dismiss itself when the user touches it.
     */
    public NotificationBuilder setAutoCancel() {
        addFlag(Notification.FLAG_AUTO_CANCEL);
        return this;
    }

    public NotificationBuilder setGroup(String groupKey) {
        this.groupKey = groupKey;
        return this;
    }


    public NotificationBuilder setDefaults() {
        // Overwrites any earlier defaults with the sound bit alone.
        notification.defaults = Notification.DEFAULT_SOUND;
        return this;
    }

    private void addFlag(int mask) {
        // Flags are only added, never cleared, so calling the same setter twice has no further
        // effect.
        notification.flags |= mask;
    }

    /**
     * Sets the priority of the notification.
     */
    public NotificationBuilder setPriority(int pri) {
        priority = pri;
        return this;
    }

    /**
     * Add a rich notification style to be applied at build time.
     */
    public NotificationBuilder setStyle(BaseItem style) {
        // Links the style back to this builder. The nested setStyle call sees the same style and
        // returns at once, so it does not loop.
        if (this.style != style) {
            this.style = style;
            if (this.style != null && this.style.owner != this) {
                this.style.owner = this;
                if (this.style.owner != null) {
                    this.style.owner.setStyle(this.style);
                }
            }
        }
        return this;
    }

    /**
     * Set the accent color of the notification
     */
    public NotificationBuilder setColor(int argb) {
        color = argb;
        return this;
    }

    /**
     * Set the visibility of the notification
     */
    public NotificationBuilder setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    /**
     * Sets a notification to be stored with this builder.
     *
     * @param notification the notification
     * @return this builder for method chaining
     */
    public NotificationBuilder setNotification(Notification notification) {
        this.customNotification = notification;
        return this;
    }

    /**
     * Combine all of the options that have been set into a
     * {@link Notification}.
     */
    public Notification build() {
        NotificationImpl impl = NotificationHelper.impl;
        new BuilderExtender();
        return impl.buildNotification(this);
    }

    /**
     * @param seq the text to limit
     * @return the text, cut to at most {@link #MAX_CHARSEQUENCE_LENGTH} characters
     */
    protected static CharSequence limitCharSequence(CharSequence seq) {
        // Null and text within the limit are returned unchanged.
        if (seq != null && seq.length() > MAX_CHARSEQUENCE_LENGTH) {
            seq = seq.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return seq;
    }
}
