package unnamed;

/**
 * Posted when the screen orientation of the main activity changes.
 */
public final class OrientationChangedEvent {
}
