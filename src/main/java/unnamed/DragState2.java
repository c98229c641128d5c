package unnamed;

/**
 * How a drag shadow is tinted while it is held over a drop button: DELETE over the trash can,
 * EDIT over the pen, and back to DEFAULT (CANCEL) when it leaves them.
 */
public final class DragState2 {
    public static final int
            DEFAULT = 1,
            DELETE = 2,
            EDIT = 3,
            CANCEL = 4;

    private static final int[] VALUES = {DEFAULT, DELETE, EDIT, CANCEL};

    public static int[] values() {
        return VALUES.clone();
    }
}
