package unnamed;

/**
 * Names of the values that StartupInitializer.putStat keeps.
 */
public enum StatKey {
    FIRST_START_DATE,
    CONNECTIVITY,
    OFFROAD_RECEIVED_MB,
    OFFROAD_SAVED_PERCENT,
    BOOKMARKS_COUNT,
    SAVED_PAGES_COUNT,
    FAVORITES_COUNT,
    APP_LAYOUT,
    TAB_DISPOSITION,
    TEXT_WRAP,
    OFF_ROAD
}
