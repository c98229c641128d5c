package unnamed;

/**
 * Posted when the app resources change.
 */
public final class ResourcesChangedEvent {
}
