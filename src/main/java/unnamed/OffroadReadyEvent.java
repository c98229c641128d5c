package unnamed;

/**
 * Posted when the off-road (compression) statistics are ready.
 */
public final class OffroadReadyEvent {
}
