package unnamed;

/**
 * Asks the start page to rebuild its pages.
 */
public final class ResetEvent {
}
