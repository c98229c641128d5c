package unnamed;

/**
 * Features whose use StartupInitializer.trackUsage counts.
 */
public enum UsageEvent {
    DOWNLOADS,
    EXIT_BUTTON,
    NEWS_BANNER_SHOWN,
    NEWS_BANNER_CLICKED,
    NEWS_BANNER_REMOVED,
    NEWS_BANNER_DISABLED
}
