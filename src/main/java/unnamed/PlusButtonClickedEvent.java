package unnamed;

/**
 * Posted when the plus button of the speed dial is clicked.
 */
public final class PlusButtonClickedEvent {
}
