/*
 * Four shared instances wrap the ints 0 to 3, and the private constructor keeps other classes from
 * making more, so instances can be compared by identity.
 */
package unnamed;

public final class Level
{
    public static final Level LEVEL_0 = new Level(0);
    public static final Level LEVEL_1 = new Level(1);
    public static final Level LEVEL_2 = new Level(2);
    public static final Level LEVEL_3 = new Level(3);
    public final int value;

    private Level(int paramInt)
    {
        value = paramInt;
    }
}
