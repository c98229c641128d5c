/*
 * Holds the two integer mode constants, 1 and 2, plus a private array listing both.
 */
package unnamed;

public final class SyncLinkMode {
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;
    private static final int[] MODES = new int[] {MODE_PRIMARY, MODE_SECONDARY};

    protected SyncLinkMode() {
    }
}
