/*
 * Counts browser usage events in SharedPreferences and turns the counts into a stats upload. The
 * ViewCallbacks methods raise int counters. Some counters have fixed names and others are a prefix
 * plus a search engine title or a speed-dial key, and session lengths build up as a string set.
 * When an activity is attached, and when a TabsResetEvent arrives on the EventBus, buildStats
 * reads the counters back along with device and settings data. It hands the result to
 * StatsUploader.enqueue and clears the preferences when enqueue returns true. Impression callbacks
 * count each item once per list type, and only while that list type is enabled.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AnalyticsTracker implements ViewCallbacks {
    private final SharedPreferences prefs;
    private final StatsUploader usageSender;
    private final WindowManager windowManager;
    private final ActivityManager activityManager;
    /**
     * buildStats checks each of these package names, and only the ones reported installed go into
     * installedApps.
     */
    private final String[] browserPackages = new String[]{
            "com.facebook.katana",
            "com.opera.mini.native",
            "com.opera.mini.native.beta",
            "com.opera.max.global",
            "com.opera.browser.beta",
            "com.opera.browser",
            };

    /**
     * Maps an engine title to its per-engine counter key, which is "SearchesPerEngines" plus the
     * title; loadSearchEngines fills it.
     */
    private final Map searchEngineKeys = new HashMap();
    /**
     * Maps a speed-dial key to its impression counter name; registerSpeedDialKeys fills it.
     */
    private final Map impressionKeys = new HashMap();
    /**
     * Maps a speed-dial key to its tap counter name; registerSpeedDialKeys fills it.
     */
    private final Map tappedKeys = new HashMap();

    /**
     * Wall-clock milliseconds at the last onActivityAttached; onActivityPaused subtracts it from
     * the current time to get the session length.
     */
    private long sessionStartTime;

    /**
     * Titles that get their own search counter in onNameChanged; loadSearchEngines replaces this
     * set with the one stored in preferences.
     */
    private Set searchEngines = new HashSet();
    private Set speedDialKeys = new HashSet();

    /**
     * Identifiers already counted for each list type: 0 holds tab indexes, 1 holds speed-dial item
     * ids and 2 holds discover titles. shouldRecord uses them so each item is counted once until
     * that type is disabled.
     */
    private final SparseArray impressionLists = new SparseArray();
    /**
     * All three types start disabled, so no impression is counted until setItemState enables that
     * type.
     */
    private final SparseBooleanArray impressionEnabled = new SparseBooleanArray();

    public AnalyticsTracker(SharedPreferences sharedPrefs, WindowManager wm, ActivityManager am,  ConnectivityManager cm) {
        this.prefs = sharedPrefs;
        this.windowManager = wm;
        this.activityManager = am;
        this.usageSender = new StatsUploader(cm);

        // Subscribes this instance on the main thread, so onStatsRequested runs there.
        EventBus.register(this, ThreadTarget.Main);

        impressionLists.put(0, new LinkedList<>());
        impressionLists.put(1, new LinkedList<>());
        impressionLists.put(2, new LinkedList<>());

        impressionEnabled.put(0, false);
        impressionEnabled.put(1, false);
        impressionEnabled.put(2, false);
    }

    /**
     * Registers each non-empty key once; a null or empty key is ignored. For example, "User" maps
     * to "SpeedDialImpressionUser" and "SpeedDialTappedUser".
     */
    private void registerSpeedDialKeys(String key) {
        if (!TextUtils.isEmpty(key) && !speedDialKeys.contains(key)) {
            speedDialKeys.add(key);
            impressionKeys.put(key, "SpeedDialImpression" + key);
            tappedKeys.put(key, "SpeedDialTapped" + key);
        }
    }

    private void loadSearchEngines() {
        // Falls back to the current in-memory set when no set is stored yet.
        searchEngines = this.prefs.getStringSet("SearchEngines", searchEngines);
        for (String eng : (Set<String>)searchEngines) {
            String key = "SearchesPerEngines" + eng;
            searchEngineKeys.put(eng, key);
        }
    }

    /**
     * apply writes to disk in the background, but the in-memory value changes at once, so a
     * following getCount already sees the new number.
     */
    private void saveCount(String key, int val) {
        SharedPreferences.Editor prefs = this.prefs.edit();
        prefs.putInt(key, val);
        prefs.apply();
    }

    private int getCount(String key) {
        // A missing key reads as 0, so the first increment stores 1.
        return this.prefs.getInt(key, 0);
    }

    private Set loadStringSet(String key) {
        // Returns an empty set when the key has never been written.
        return prefs.getStringSet(key, new HashSet<String>());
    }

    /**
     * Takes a snapshot of selected settings keyed by setting name. Int and long values become
     * decimal strings and string values go in as returned.
     */
    private static Map collectPreferenceStats() {
        String[] intPrefKeys = new String[]{
            "app_layout",
            "compression",
            "text_wrap",
            "tab_disposition",
            "image_mode",
            "block_popups",
            "accept_cookies",
            "version_code",
            "user_agent"
        };

        String[] stringPrefKeys = new String[]{
            "discover_selected_category",
            "discover_selected_country",
            "discover_selected_language"
        };

        String[] longPrefKeys = new String[]{
            "turbo_compressed_bytes",
            "turbo_uncompressed_bytes",
        };

        Map result = new HashMap();
        for (String key : intPrefKeys) {
            int value = AppServices.getSettings().getInt(key);
            result.put(key, Integer.toString(value));
        }

        for (String key : stringPrefKeys) {
            String value = AppServices.getSettings().getString(key);
            result.put(key, value);
        }

        for (String key : longPrefKeys) {
            long value = AppServices.getSettings().getLong(key);
            result.put(key, Long.toString(value));
        }
        return result;
    }

    /**
     * Builds the upload from the counters that the callbacks persisted, the current settings and
     * facts read from the device at call time.
     */
    private StatsUpload buildStats() {
        StatsUpload data = new StatsUpload();
        data.protocolVersion = 1;
        data.sessionData = new StatsPayload();
        data.sessionData.sessionCount = this.getCount("Session");
        data.sessionData.sessionDurations = new LinkedList();
        // Each entry is a session length in seconds written by onActivityPaused. Since the entries
        // live in a set, two sessions of the same length are stored once, and an entry that is not
        // a number would make parseLong throw.
        for (String entry : (Set<String>) loadStringSet("SessionDurations")) {
            data.sessionData.sessionDurations.add(Long.parseLong(entry));
        }

        data.sessionData.searchCount = this.getCount("Searched");
        data.sessionData.suggestionClicks = this.getCount("SuggestionClicks");

        // Prefix stripped from the key, so "SearchesPerEnginesOthers" is reported under "Others".
        data.sessionData.searchEngineUsages = getPrefixedEntries("SearchesPerEngines");


        // The plain "SpeedDialTapped" counter from onItemSelected also starts with this prefix, so
        // once stripped it appears under an empty key next to the per-key counts.
        data.sessionData.speedDialTaps = getPrefixedEntries("SpeedDialTapped");
        data.sessionData.speedDialImpressions = getPrefixedEntries("SpeedDialImpression");

        data.sessionData.discoverImpressions = this.getCount("DiscoverOpened");
        data.sessionData.discoverFeedImpressions = this.getCount("DiscoverImpression");
        data.sessionData.discoverArticleImpressions = this.getCount("OpenedDiscoverArticle");
        data.sessionData.discoverPreviewImpressions = this.getCount("OpenedDiscoverPreview");

        data.sessionData.historyImpressions = this.getCount("HistoryImpression");
        data.sessionData.preferenceCounts = collectPreferenceStats();

        PackageInfo pi = DeviceUtils.getCurrentPackageInfo();
        // When package info is unavailable, versionName and installTime stay null.
        if (pi != null) {
            data.sessionData.versionName = pi.versionName;
            // Date.toString formats the install time as text in the default time zone.
            data.sessionData.installTime = new Date(pi.firstInstallTime).toString();
        }

        data.sessionData.androidSdk = Build.VERSION.SDK_INT;
        data.sessionData.brandName = "acme";
        data.sessionData.buildType = "Final";
        data.sessionData.countryCode = DeviceUtils.getCountryCode2();
        data.sessionData.language = DeviceUtils.getLocaleLanguage();
        data.sessionData.advertisingId = Platform.getAdvertisingId();

        Point ss = new Point();
        // Display size in pixels, as reported by the default display.
        windowManager.getDefaultDisplay().getSize(ss);
        data.sessionData.screenWidth = ss.x;
        data.sessionData.screenHeight = ss.y;

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // totalMem is the total memory in bytes.
        data.sessionData.ramSize = mi.totalMem;


        data.sessionData.installedApps = new LinkedList();
        // Only packages that DeviceUtils reports as installed go into the list, in array order.
        for (String app : browserPackages) {
            if (DeviceUtils.isPackageInstalled(app)) {
                data.sessionData.installedApps.add(app);
            }
        }
        return data;
    }

    /**
     * Collects each preference whose key starts with the prefix, keyed by the rest of the key.
     * replace removes every occurrence of the prefix, and each matching value must be an Integer
     * or the cast throws ClassCastException.
     */
    private HashMap getPrefixedEntries(final String key) {
        HashMap entries = new HashMap();
        for (Map.Entry<String, ?> s : prefs.getAll().entrySet()) {
            if (!TextUtils.isEmpty(s.getKey()) && s.getKey().startsWith(key)) {
                entries.put(s.getKey().replace(key, ""), (Integer)s.getValue());
            }
        }
        return entries;
    }

    private void clearPrefs() {
        SharedPreferences.Editor ed = this.prefs.edit();
        // Removes every key in this preferences file, including the counters, the session
        // durations and the stored engine set.
        ed.clear();
        ed.apply();
    }

    /**
     * Rebuilds the tracked engine set from the first five engines, sends queued stats, and then
     * queues a fresh upload.
     */
    @Subscribe
    public final void onStatsRequested(final TabsResetEvent tabsResetEvent) {
        List engines = Collections.unmodifiableList(SearchEngineManager.instance.engines);
        // The list is capped at five engines: with 3 engines topN is 3, and with 8 it is 5.
        int topN = 5;
        if (engines.size() < 5) {
            topN = engines.size();
        }
        List topEngines = new LinkedList();
        for (int i = 0; i < topN; i++) {
            topEngines.add(engines.get(i));
        }

        Set<String> engineTitles = new HashSet<>();
        for (SearchEngine2 engine : (List<SearchEngine2>)topEngines) {
            engineTitles.add(engine.getTitle());
        }
        // These two titles are always tracked, so searches under them get their own counters.
        engineTitles.add("Others");
        engineTitles.add("GoogleRefSearch");
        SharedPreferences.Editor ed = this.prefs.edit();
        ed.putStringSet("SearchEngines", engineTitles);
        // commit writes synchronously before loadSearchEngines reads the set back.
        ed.commit();

        loadSearchEngines();

        // A new StatsSentCallback is linked back to the uploader, so its onStatsSent calls reach
        // this uploader.
        this.usageSender.waitingForNetwork = true;
        this.usageSender.sender = new StatsSentCallback();
        this.usageSender.sender.setReporter(this.usageSender);
        this.usageSender.sendNext();

        // Counters are cleared only when enqueue reports success; otherwise they keep growing
        // until a later upload.
        if (this.usageSender.enqueue(this.buildStats())) {
            clearPrefs();
        }
    }

    @Override
    public final void onActivityAttached(Activity activity) {
        // Starts timing the session that onActivityPaused measures.
        this.sessionStartTime = new Date().getTime();
        this.saveCount("Session", this.getCount("Session") + 1);

        // Resets the failure count so sending starts again, even after onStatsSent stopped
        // retrying at five failures.
        this.usageSender.retryCount = 0;
        this.usageSender.sendNext();

        if (this.usageSender.enqueue(this.buildStats())) {
            clearPrefs();
        }
    }

    @Override
    public final void onActivityPresented(Activity activity, TabManager2 tabManager) {
    }

    @Override
    public final void onActivityDetached(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Copy: the set returned by SharedPreferences must not be modified in place
        Set durations = new HashSet(loadStringSet("SessionDurations"));
        // Counts whole seconds with truncation: 90500 ms gives 90.
        long duration = (new Date().getTime() - this.sessionStartTime) / 1000;

        durations.add(Long.toString(duration));
        SharedPreferences.Editor ed = prefs.edit();
        ed.putStringSet("SessionDurations", durations);
        ed.apply();
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onNameChanged(String str) {
        // Every call counts as a search. The name then raises its own engine counter only if it is
        // in searchEngines, and otherwise raises "Others".
        this.saveCount("Searched", this.getCount("Searched") + 1);
        if (this.searchEngines.contains(str)) {
            this.saveCount("SearchesPerEngines" + str, this.getCount("SearchesPerEngines" + str) + 1);
        } else {
            this.saveCount("SearchesPerEnginesOthers", this.getCount("SearchesPerEnginesOthers") + 1);
        }
    }

    @Override
    public final void onShow() {
        this.saveCount("SuggestionClicks", this.getCount("SuggestionClicks") + 1);
    }

    @Override
    public final void setItemState(int listType, boolean enabled) {
        // Disabling a type forgets the items already counted, so they count again after it is
        // enabled again.
        if (!enabled) {
            ((List)this.impressionLists.get(listType)).clear();
        }

        // Only types 0 to 2 have a list, so disabling another type makes the clear above throw,
        // and enabling another type makes a later shouldRecord throw.
        this.impressionEnabled.put(listType, enabled);
    }

    @Override
    public final void onItemRemoved(ListItem item) {
        // Items are deduplicated by id, but the count goes to the item's speed-dial key, so
        // different items with the same host add to one counter.
        if (this.shouldRecord(1, Long.toString(item.getId()))) {
            ((List)this.impressionLists.get(1)).add(Long.toString(item.getId()));
            String speedDialKey = speedDialKey(item);
            registerSpeedDialKeys(speedDialKey);
            if (!TextUtils.isEmpty(speedDialKey)) {
                // The map entry exists because registerSpeedDialKeys has just run with this same
                // non-empty key.
                this.saveCount((String) impressionKeys.get(speedDialKey), this.getCount((String) impressionKeys.get(speedDialKey)) + 1);
            }
        }
    }

    @Override
    public final void onItemSelected(ListItem item) {
        // Raises the overall tap counter first, then the per-key counter.
        this.saveCount("SpeedDialTapped", this.getCount("SpeedDialTapped") + 1);

        String speedDialKey = speedDialKey(item);
        registerSpeedDialKeys(speedDialKey);
        if (!TextUtils.isEmpty(speedDialKey)) {
            this.saveCount((String) tappedKeys.get(speedDialKey), this.getCount((String) tappedKeys.get(speedDialKey)) + 1);
        }
    }

    /**
     * A partner favorite is grouped by the host of its description, any other favorite is grouped
     * as "User", and other item types by their class's simple name.
     */
    private static String speedDialKey(ListItem item) {
        String key;
        if (item instanceof FavoriteItem) {
            if (((FavoriteItem) item).isPartnerContent()) {
                key = UrlUtils.getHost2(item.getDescription());
            } else {
                key = "User";
            }
        } else {
            key = item.getClass().getSimpleName();
        }
        return key;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onTitleChanged(String title) {
        // Counts each discover title once while type 2 is enabled.
        if (this.shouldRecord(2, title)) {
            ((List)this.impressionLists.get(2)).add(title);
            this.saveCount("DiscoverImpression", this.getCount("DiscoverImpression") + 1);
        }
    }

    private boolean shouldRecord(int listType, String item) {
        List l = (List)this.impressionLists.get(listType);
        // When the type is disabled the result is false and contains is never called.
        return this.impressionEnabled.get(listType) && !l.contains(item);
    }

    @Override
    public final void onPause() {
        this.saveCount("OpenedDiscoverArticle", this.getCount("OpenedDiscoverArticle") + 1);
    }

    @Override
    public final void onResume() {
        this.saveCount("OpenedDiscoverPreview", this.getCount("OpenedDiscoverPreview") + 1);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final void setEnabledState(boolean enabled) {
    }

    @Override
    public final void onCreate() {
        this.saveCount("DiscoverOpened", this.getCount("DiscoverOpened") + 1);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onTabSelected(int index) {
        // Counts each tab index once while type 0 is enabled.
        if (this.shouldRecord(0, Integer.toString(index))) {
            ((List)this.impressionLists.get(0)).add(Integer.toString(index));
            this.saveCount("HistoryImpression", this.getCount("HistoryImpression") + 1);
        }
    }

    @Override
    public final void onDataSavings(float savedData, float totalData, int savedPercentage) {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onClose() {
    }
}
