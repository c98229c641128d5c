package unnamed;

/**
 * Asks the EULA gate to show the terms.
 */
public final class ShowTermsEvent {
}
