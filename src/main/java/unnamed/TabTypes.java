/*
 * Integer type constants. TabHistory uses TYPE_ONE to pick which version 7 blob is the favicon.
 */
package unnamed;

public final class TabTypes {

    public static final int
        TYPE_ONE = 1,
        TYPE_TWO = 2;
    private static final int[] VALUES = { TYPE_ONE, TYPE_TWO };
}
