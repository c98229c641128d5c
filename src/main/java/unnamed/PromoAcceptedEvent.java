package unnamed;

/**
 * Posted when the user accepts a promotion.
 */
public final class PromoAcceptedEvent {
}
