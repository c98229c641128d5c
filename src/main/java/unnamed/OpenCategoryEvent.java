/*
 * Immutable event carrying an int code and a label; the reserved field is always zero.
 */
package unnamed;

public class OpenCategoryEvent
{
    public final int code;
    public final String label;
    public final int reserved;

    public OpenCategoryEvent(int paramInt, String paramString)
    {
        code = paramInt;
        reserved = 0;
        label = paramString;
    }
}
