package unnamed;

/**
 * Posted when the favorites change.
 */
public final class FavoritesChangedEvent {
}
