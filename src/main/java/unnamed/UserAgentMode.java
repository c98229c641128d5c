package unnamed;

/**
 * The user_agent setting. Settings store the ordinal: MOBILE and DESKTOP are the two choices of
 * the settings buttons, and TABLET is what a stored MOBILE is reported as on large screens
 * (SettingsManager.getUserAgentIndex). The test switch set-user-agent matches the names,
 * ignoring case.
 */
public enum UserAgentMode {
    MOBILE,
    DESKTOP,
    TABLET
}
