package unnamed;

/**
 * Posted when the tabs change.
 */
public final class TabsChangedEvent {
}
