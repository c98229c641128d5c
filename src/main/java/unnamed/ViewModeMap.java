/*
 * Maps TransitKind values to switch case numbers 1 and 2, stored at index value minus one.
 */
package unnamed;

public final class ViewModeMap
{

    public static final int[] modeOrdinals;

    static 
    {
        modeOrdinals = new int[2];
        // Each entry is guarded on its own, so a missing constant leaves only its own slot at 0.
        try
        {
            modeOrdinals[TransitKind.STANDARD - 1] = 1;
        } catch(NoSuchFieldError nfe) {
            // do nothing
        }
        try
        {
            modeOrdinals[TransitKind.ALTERNATE - 1] = 2;
        } catch(NoSuchFieldError nfe) {
            // do nothing
        }
    }
}
