package unnamed;

/**
 * Tells the main activity that the shown fragment changed.
 */
public final class CodeLabel {
}
