package unnamed;

/**
 * Side of a TextView's compound drawable, in the order of TextView.getCompoundDrawables(). The
 * values start at 1, so that 0 can stand for "no side" (DrawableTouchHelper.touchedSide).
 */
public final class DrawableSide {
    public static final int
            LEFT = 1,
            TOP = 2,
            RIGHT = 3,
            BOTTOM = 4;

    private static final int[] VALUES = {LEFT, TOP, RIGHT, BOTTOM};

    public static int[] values() {
        return VALUES.clone();
    }

    private DrawableSide() {
    }
}
