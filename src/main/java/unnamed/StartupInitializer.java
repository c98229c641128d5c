package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.opera.android.op.Favorite;
import com.opera.android.op.Folder;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

/**
 * Usage statistics of the browser process: start-up timing, install and update, tab opens,
 * feature use and named values. They are kept in the "usage_stats" preferences while the user
 * allows usage statistics; initialize() starts the StartupTracker that feeds them from the bus.
 */
public final class StartupInitializer {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final String updateFlagKey = "stats_version_updated";
    public static long startNanos;
    public static boolean firstStart;
    public static boolean versionUpdated;

    private static boolean enabled = true;
    private static String state = "";
    private static int startedActivities;

    private StartupInitializer() {
    }

    public static void initialize() {
        startNanos = System.nanoTime();
        // The user's choice from an earlier run; the tracker follows later changes.
        enabled = AppServices.getSettings().getBoolean("ga_usage_statistics");
        EventBus.register(new StartupTracker());
        // A preinstalled build's referrer is looked up once the main thread is free.
        new Handler(Looper.getMainLooper()).post(new ReferrerRunnable());
    }

    private static SharedPreferences prefs() {
        return AppServices.getAppContext().getSharedPreferences("usage_stats", Context.MODE_PRIVATE);
    }

    private static void count(String key) {
        if (enabled) {
            SharedPreferences prefs = prefs();
            prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
        }
    }

    public static void setGaUsageStatistics(boolean allowed) {
        enabled = allowed;
    }

    public static void putStat(StatKey key, String value) {
        if (enabled) {
            prefs().edit().putString("stat." + key.name(), value).apply();
        }
    }

    public static void logEvent(String category, String action, String label) {
        count("event." + category + "." + action + "." + label);
    }

    public static void sendTiming(String category, long millis, String name, String label) {
        if (enabled) {
            prefs().edit().putLong("timing." + category + "." + name, millis).apply();
        }
    }

    public static void trackUsage(UsageEvent event) {
        count("usage." + event.name());
    }

    public static void trackTabOpen(TabOpenSource source) {
        count("tab_open." + source.name());
    }

    public static void trackTabActivated(Object tab) {
        count("tab_activated");
    }

    public static void markStartPageShown() {
        count("start_page_shown");
    }

    public static void recordInstall() {
        firstStart = true;
    }

    /** The update is also kept in the settings until a start-up report has been made. */
    public static void recordUpdate() {
        versionUpdated = true;
        AppServices.getSettings().putBoolean(updateFlagKey, true);
    }

    public static void onActivityStarted(Activity activity) {
        startedActivities++;
        state = activity.getClass().getSimpleName();
    }

    public static void onActivityStopped() {
        startedActivities--;
    }

    public static void setState(String newState) {
        state = newState;
    }

    public static long getOffroadReceivedMb() {
        return AppServices.getSettings().getLong("turbo_compressed_bytes") / (1024 * 1024);
    }

    /** The share of the uncompressed bytes that compression saved, in percent. */
    public static int getOffroadSavedPercent() {
        SettingsManager settings = AppServices.getSettings();
        long uncompressed = settings.getLong("turbo_uncompressed_bytes");
        if (uncompressed <= 0) {
            return 0;
        }
        return (int) (100 * (uncompressed - settings.getLong("turbo_compressed_bytes")) / uncompressed);
    }

    /** Counts the favorites and saved pages below a folder, folders themselves not counted. */
    public static void readBookmarkCounts(BookmarkCounts counts, Folder folder) {
        for (int i = 0; i < folder.Size(); i++) {
            Favorite child = folder.Child(i);
            if (child.IsFolder()) {
                readBookmarkCounts(counts, (Folder) child);
            } else if (child.IsSavedPage()) {
                counts.savedPages++;
            } else {
                counts.favorites++;
            }
        }
    }

    public static int countBookmarks(Collection<?> bookmarks) {
        return bookmarks == null ? 0 : bookmarks.size();
    }
}
