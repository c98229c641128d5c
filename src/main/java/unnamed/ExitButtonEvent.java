package unnamed;

/**
 * Posted when the exit button is used.
 */
public final class ExitButtonEvent {
}
