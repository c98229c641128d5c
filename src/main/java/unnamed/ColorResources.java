/*
 * Exposes the primary and primary-dark color values from BuildType as constants, copied once when
 * the class loads.
 */
package unnamed;

public final class ColorResources
{

    public ColorResources()
    {
    }

    public static final int COLOR_PRIMARY;
    public static final int COLOR_PRIMARY_DARK;

    static 
    {
        COLOR_PRIMARY = BuildType.PRIMARY;
        COLOR_PRIMARY_DARK = BuildType.PRIMARY_DARK;
    }
}
