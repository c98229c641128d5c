package unnamed;

/**
 * Direction of a touch gesture on the tab carousel. 0 means no gesture.
 */
public final class TouchMode {
    /** Pressed on a card that may be dragged vertically; the direction is not known yet. */
    public static final int PENDING = 1;
    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 3;

    private TouchMode() {
    }
}
