package unnamed;

/**
 * Posted when the user accepts the EULA.
 */
public final class EulaAcceptedEvent {
}
