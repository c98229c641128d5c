/*
 * Int constants for scroll direction, derived from a signed movement.
 */
package unnamed;

final class ScrollDirection2 {
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int NONE = 3;

    private static final int[] VALUES = new int[]{UP, DOWN, NONE};

    static int directionOf(float velocity) {
        float dir = Math.abs(velocity);
        // Movements under 1 in size count as NONE; for example, -0.5 gives NONE, -3 gives UP and 3
        // gives DOWN.
        return dir < 1 ? NONE : (velocity < 0 ? UP : DOWN);
    }

    protected ScrollDirection2() {
    }
}
