package unnamed;

/**
 * For StartupTracker.onBannerEvent: codeIndices[code - 1] gives the case for an IntEvent code of
 * EventCodes, 1 for a removed news banner and 2 for a disabled one.
 */
final class BannerCodeMap {
    static final int[] codeIndices = {
            2, // EventCodes.bannerDisabled
    };

    private BannerCodeMap() {
    }
}
