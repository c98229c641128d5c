package unnamed;

/**
 * States of a drop button: NONE hides it, NORMAL shows it with its icon while a drag is under
 * way, HIGHLIGHTED marks the button the drag is held over.
 */
public final class DropButtonStates {
    public static final int
            NONE = 1,
            NORMAL = 2,
            HIGHLIGHTED = 3;
}
