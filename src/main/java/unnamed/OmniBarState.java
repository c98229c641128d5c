/*
 * Int constants for the two omni bar display states, collapsed (1) and expanded (2), plus a
 * private array listing both.
 */
package unnamed;

public final class OmniBarState
{

    protected OmniBarState()
    {
    }

    public static final int STATE_COLLAPSED;
    public static final int STATE_EXPANDED;
    private static final int VALUES[];

    static 
    {
        STATE_COLLAPSED = 1;
        STATE_EXPANDED = 2;
        VALUES = (new int[] {
            STATE_COLLAPSED, STATE_EXPANDED
        });
    }
}
