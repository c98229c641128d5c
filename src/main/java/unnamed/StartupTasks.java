package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Start-up work that waits for the main UI: the stats counters are read back from their
 * preferences, and the tracker gets the editor each increment writes through.
 */
public final class StartupTasks {
    private StartupTasks() {
    }

    public static void run() {
        SharedPreferences prefs = AppServices.getAppContext().getSharedPreferences(StatsTracker.prefsName,
                Context.MODE_PRIVATE);
        StatsTracker tracker = StatsTracker.getInstance();
        // StatsTracker.increment stores each count under the event's name.
        for (StatEvent event : StatEvent.values()) {
            tracker.counts[StatEvent.getId(event)] = prefs.getInt(event.toString(), 0);
        }
        tracker.editor = prefs.edit();
    }
}
