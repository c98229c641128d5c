/*
 * Holds two int constants, 1 and 2, and the array VALUES listing them; the private constructor
 * prevents instances.
 */
package unnamed;

public final class ItemViewType2 {
    public static final int TYPE_SINGLE;
    public static final int TYPE_MULTI;
    private static final int VALUES[];
    static {
        TYPE_SINGLE = 1;
        TYPE_MULTI = 2;
        VALUES = (new int[] { TYPE_SINGLE, TYPE_MULTI });
    }
    private ItemViewType2() {
    }
}
