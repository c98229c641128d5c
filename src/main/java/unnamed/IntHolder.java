/*
 * Immutable wrapper for a single int value, set at construction.
 */
package unnamed;

public class IntHolder {

    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
