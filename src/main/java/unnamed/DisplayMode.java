/*
 * Int constants for two display modes; fromValue maps 0 to FIRST, 1 to SECOND, and any other value
 * to FIRST.
 */
package unnamed;

public final class DisplayMode {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    private static final int[] VALUES = new int[]{FIRST, SECOND};

    public static int fromValue(int value) {
        switch (value) {
            case 0:
                return FIRST;
            case 1:
                return SECOND;
            default:
                return FIRST;
        }
    }

    protected DisplayMode() {
    }
}
