package unnamed;

/**
 * Posted once, when enough pages have been loaded, to ask the user for a rating.
 */
public final class ShowRateAppDialogEvent {
}
