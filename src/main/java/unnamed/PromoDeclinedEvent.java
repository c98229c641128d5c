package unnamed;

/**
 * Posted when the user declines a promotion.
 */
public final class PromoDeclinedEvent {
}
