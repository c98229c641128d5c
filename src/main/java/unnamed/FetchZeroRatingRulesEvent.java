package unnamed;

/**
 * Asks subscribers to fetch the zero-rating rules.
 */
public final class FetchZeroRatingRulesEvent {
}
