package unnamed;

/**
 * Posted when the guide is shown.
 */
public final class ShowGuideEvent {
}
