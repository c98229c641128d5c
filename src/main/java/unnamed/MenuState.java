package unnamed;

/**
 * Layout modes of the main menu. Plain int constants starting at 1, so that 0 can stand for "no
 * mode chosen yet".
 */
public final class MenuState {
    public static final int
            COMPACT = 1,
            SMALL = 2,
            FULL = 3;

    private static final int[] VALUES = {COMPACT, SMALL, FULL};

    public static int[] values() {
        return VALUES.clone();
    }

    private MenuState() {
    }
}
