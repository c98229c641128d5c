/*
 * Holds the session data part of a stats upload, filled in by AnalyticsTracker.buildStats. The
 * annotations give the serialized names; the fields annotated as maps carry the prefixed counters
 * with their prefixes stripped, and preferenceCounts carries the settings snapshot.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

final class StatsPayload {

    @SerializedName
    public int sessionCount;

    /**
     * Session lengths in whole seconds, one per distinct value.
     */
    @SerializedName(name = "session_durations")
    public Collection sessionDurations;

    @SerializedName
    public int searchCount;

    /**
     * Search counts keyed by engine title, with "Others" for names that are not tracked.
     */
    @SerializedMap(name = "search_engine_usages")
    public Map searchEngineUsages;

    @SerializedName(name = "suggestion_clicks")
    public int suggestionClicks;

    /**
     * Tap counts keyed by speed-dial key, such as a host or "User".
     */
    @SerializedMap(name = "sd_clicks")
    public Map speedDialTaps;

    @SerializedMap(name = "sd_impressions")
    public Map speedDialImpressions;

    @SerializedName(name = "discover_impressions")
    public int discoverImpressions;

    @SerializedName(name = "discover_feed_impressions")
    public int discoverFeedImpressions;

    @SerializedName(name = "discover_full_article_impressions")
    public int discoverArticleImpressions;

    @SerializedName(name = "discover_preview_article_impressions")
    public int discoverPreviewImpressions;

    @SerializedName(name = "history_impressions")
    public int historyImpressions;

    /**
     * Maps setting names to their values as strings.
     */
    @SerializedMap(wrapInObject = false)
    public Map preferenceCounts;

    /**
     * The installed packages from the fixed list that AnalyticsTracker checks.
     */
    @SerializedName(name = "installed_apps")
    public Collection installedApps;

    @SerializedName(name = "version_name")
    public String versionName;

    /**
     * Date.toString text of the first install time.
     */
    @SerializedName(name = "install_time")
    public String installTime;

    @SerializedName(name = "android_sdk")
    public int androidSdk;

    @SerializedName(name = "brand_name")
    public String brandName;

    @SerializedName(name = "build_type")
    public String buildType;

    @SerializedName(name = "country_code")
    public String countryCode;

    @SerializedName
    public String language;

    @SerializedName(name = "advertising_id")
    public String advertisingId;

    @SerializedName(name = "screen_resolution_x")
    public int screenWidth;

    @SerializedName(name = "screen_resolution_y")
    public int screenHeight;

    /**
     * Total memory in bytes.
     */
    @SerializedName(name = "ram_size")
    public long ramSize;
}
