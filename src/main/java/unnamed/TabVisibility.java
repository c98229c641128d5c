package unnamed;

/**
 * The tab_disposition setting: whether a tab opened from a link or a menu comes to the front or
 * opens behind the current one. Settings store the ordinal, in the order of the setting's two
 * buttons.
 */
public enum TabVisibility {
    FOREGROUND,
    BACKGROUND
}
