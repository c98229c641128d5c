/*
 * Holds one boolean, fixed at construction.
 */
package unnamed;

public class BooleanFlag {
    public final boolean value;

    public BooleanFlag(boolean value) {
        this.value = value;
    }
}
