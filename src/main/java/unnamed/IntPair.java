/*
 * Immutable pair of two ints, fixed by the constructor.
 */
package unnamed;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int f, int s) {
        this.first = f;
        this.second = s;
    }
}
