package unnamed;

/**
 * How much of the referring page's URL a navigation sends as its referrer.
 */
public enum ReferrerPolicy {
    ALWAYS,
    DEFAULT,
    NEVER,
    ORIGIN,
    NO_REFERRER_WHEN_DOWNGRADE,
    ORIGIN_WHEN_CROSSORIGIN;
}
