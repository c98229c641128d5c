package unnamed;

/**
 * Posted when site permissions are cleared.
 */
public final class ClearSitePermissionsEvent {
}
