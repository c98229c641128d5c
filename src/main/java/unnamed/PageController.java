package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tracks the tabs that play media. A tab whose media plays out of sight (another tab is current,
 * or the browser is in the background) gets a notification whose button pauses it; the
 * notification goes when the tab is in sight again, stops playing or closes. Headphones being
 * unplugged pause every playing tab.
 */
public final class PageController extends BroadcastReceiver {
    private static final String ACTION_PAUSE = "com.opera.android.media.PAUSE_TAB";
    private static final String EXTRA_TAB_ID = "tab_id";
    private static final String CHANNEL_ID = "media_tabs";

    public final TabAccess tabAccess;
    public final Context context;
    /** Tabs with media, playing or suspended, or kept tracked by their page. */
    public final Set activeTabs = new LinkedHashSet();
    /** Tabs with a notification up. */
    private final Set notifiedTabs = new LinkedHashSet();
    /** The browser is in the background: no tab is in sight. */
    public boolean paused;
    public final TabManagerObserver tabObserver = new TabManagerObserver() {
        @Override
        public void onActiveTabChanged(TabController2 current, TabController2 old) {
            if (old != null) {
                PageController.this.onTabUpdated(old);
            }
            if (current != null) {
                PageController.this.onTabUpdated(current);
            }
        }
    };
    public final TabListener tabListener = new TabEventCallback() {
        @Override
        public void onUrlChanged(TabController2 tab, String url) {
            // The notification names the tab's page.
            if (PageController.this.notifiedTabs.contains(tab)) {
                PageController.this.hideTab(tab);
            }
        }
    };

    public PageController(TabAccess tabAccess, Context context) {
        this.tabAccess = tabAccess;
        this.context = context;
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(ACTION_PAUSE);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            for (Object tab : this.activeTabs.toArray()) {
                if (((TabController2) tab).getPageType() == PageType.PLAYING) {
                    this.tabAccess.closeTab((TabController2) tab);
                }
            }
        } else if (ACTION_PAUSE.equals(intent.getAction())) {
            int tabId = intent.getIntExtra(EXTRA_TAB_ID, 0);
            for (TabController2 tab : this.tabAccess.getTabs()) {
                if (tab.tabId == tabId) {
                    this.tabAccess.closeTab(tab);
                    break;
                }
            }
        }
    }

    /** tab's media state changed, or the tab came into or went out of sight. */
    public final void onTabUpdated(TabController2 tab) {
        boolean inSight = tab.active && !this.paused;
        if (this.activeTabs.contains(tab) && tab.getPageType() == PageType.PLAYING && !inSight) {
            this.hideTab(tab);
        } else {
            this.showTab(tab);
        }
    }

    /** tab plays out of sight: its notification is put up (or brought up to date). */
    public final void hideTab(TabController2 tab) {
        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || tab.getPageType() != PageType.PLAYING) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        this.context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(this.context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this.context);
        }
        Intent pause = new Intent(ACTION_PAUSE).setPackage(this.context.getPackageName())
                .putExtra(EXTRA_TAB_ID, tab.tabId);
        PendingIntent pauseIntent = PendingIntent.getBroadcast(this.context, tab.tabId, pause,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(tab.getDisplayTitle())
                .setContentText(tab.privateMode ? "" : tab.displayUrl)
                .setOngoing(true)
                .setContentIntent(pauseIntent);
        manager.notify(CHANNEL_ID, tab.tabId, builder.build());
        this.notifiedTabs.add(tab);
    }

    /** tab is in sight again (or plays no more): its notification goes. */
    public final void showTab(TabController2 tab) {
        if (this.notifiedTabs.remove(tab)) {
            NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(CHANNEL_ID, tab.tabId);
            }
        }
    }

    /** tab was closed. */
    public final void onTabRemoved(TabController2 tab) {
        this.remove(tab);
    }

    /** tab no longer plays anything (its page went away): it is tracked no more. */
    public final void remove(TabController2 tab) {
        this.activeTabs.remove(tab);
        this.showTab(tab);
    }
}
