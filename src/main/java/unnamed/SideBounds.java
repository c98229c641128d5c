/*
 * Mutable pair of left and right side positions, used as the start and end of a side animation.
 */
package unnamed;

public final class SideBounds {
    public int left;
    public int right;

    public SideBounds(byte unused) {
        this();
    }

    private SideBounds() {}
}
