package unnamed;

/**
 * Placement preference of a popup relative to its anchor. A popup anchored to a bar at the top of
 * the screen avoids going above it, one anchored to a bar at the bottom avoids going below it.
 */
public final class PopupMode {
    public static final int AUTO = 0;
    public static final int AVOID_BELOW = 1;
    public static final int AVOID_ABOVE = 2;

    private PopupMode() {
    }
}
