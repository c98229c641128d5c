package unnamed;

/**
 * Asks for the fragment on top to be closed.
 */
public final class CloseFragmentEvent {
}
