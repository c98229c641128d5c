package unnamed;

/**
 * Codes of the IntEvents posted on the EventBus. StartupTracker maps each to its usage event
 * through BannerCodeMap.
 */
final class EventCodes {
    /** The user turned the news banner off in the settings (BannerCheckListener). */
    static final int bannerDisabled = 1;

    private EventCodes() {
    }
}
