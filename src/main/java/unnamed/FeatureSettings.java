package unnamed;

/**
 * Feature switches of this build. The bookmarks tile's sync icon follows the sync state unless
 * the "always show" switch is on; it is off.
 */
public final class FeatureSettings {
    private static final boolean ALWAYS_SHOW_ICON = false;

    private FeatureSettings() {
    }

    public static boolean alwaysShowIcon() {
        return ALWAYS_SHOW_ICON;
    }
}
