package unnamed;

/**
 * The app_layout setting. Settings store the ordinal, which is also the index of the layout's
 * button in SettingsManager.getResIdsForKey("app_layout"): modern (phone), tablet, classic.
 */
public enum AppLayout {
    PHONE,
    TABLET,
    CLASSIC
}
