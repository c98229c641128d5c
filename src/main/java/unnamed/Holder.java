package unnamed;

/**
 * Posted when the Discover categories are cleared and must be reloaded.
 */
public final class Holder {
}
