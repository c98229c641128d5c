/*
 * Holds a reference to the TrackerGroup that created it; this wrapper is what gets registered on
 * the EventBus.
 */
package unnamed;

final class TrackerGroupOwner {
    final TrackerGroup owner;

    TrackerGroupOwner(final TrackerGroup owner) {
        this.owner = owner;
    }
}
