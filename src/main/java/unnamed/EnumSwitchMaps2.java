/*
 * Lookup tables that map an enum constant's ordinal to a 1-based case number, one table for
 * ImageMode and one for UpdatePriority. An entry left at 0 matches no case.
 */
package unnamed;

final class EnumSwitchMaps2
{

    /**
     * For example, ImageMode.HIGH.ordinal() indexes the entry set to 4 below.
     */
    static final int[] $SwitchMap$unnamed$ImageMode = new int[ImageMode.values().length];
    static final int[] $SwitchMap$unnamed$UpdatePriority;

    static 
    {
        try
        {
            // Each assignment is wrapped so that a constant missing at run time raises
            // NoSuchFieldError, which is ignored and leaves that entry at 0 instead of failing
            // class initialisation.
            $SwitchMap$unnamed$ImageMode[ImageMode.NO_IMAGES.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror)
        {
        }
        try
        {
            $SwitchMap$unnamed$ImageMode[ImageMode.LOW.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror)
        {
        }
        try
        {
            $SwitchMap$unnamed$ImageMode[ImageMode.MEDIUM.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror)
        {
        }
        try
        {
            $SwitchMap$unnamed$ImageMode[ImageMode.HIGH.ordinal()] = 4;
        }
        catch (NoSuchFieldError nosuchfielderror)
        {
        }
        try
        {
            $SwitchMap$unnamed$ImageMode[ImageMode.RIDICULOUS.ordinal()] = 5;
        }
        catch (NoSuchFieldError nosuchfielderror)
        {
        }
        // Built after the ImageMode table in the same static block, with the same per-constant
        // guard.
        $SwitchMap$unnamed$UpdatePriority = new int[UpdatePriority.values().length];
        try
        {
            $SwitchMap$unnamed$UpdatePriority[UpdatePriority.NICE_TO_HAVE.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror)
        {
        }
        try
        {
            $SwitchMap$unnamed$UpdatePriority[UpdatePriority.IMPORTANT.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror)
        {
        }
        try
        {
            $SwitchMap$unnamed$UpdatePriority[UpdatePriority.CRITICAL.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror)
        {
        }
    }
}
