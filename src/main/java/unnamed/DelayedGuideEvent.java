package unnamed;

/**
 * Asks for the guide to be shown once the main UI is initialized.
 */
public final class DelayedGuideEvent {
}
