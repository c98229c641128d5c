package unnamed;

/**
 * Posted when the tabs are set up anew.
 */
public final class TabsResetEvent {
}
