/*
 * Int mode constants 1 and 2, also gathered in a private array.
 */
package unnamed;

public final class ModeConstants
{
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    private static final int[] MODE_VALUES = new int[] { MODE_ONE, MODE_TWO };
    
    protected ModeConstants()
    {
    }
}
