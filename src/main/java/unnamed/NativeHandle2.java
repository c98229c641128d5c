/*
 * Wraps one native handle value; create is the only way to build one outside the class.
 */
package unnamed;

public class NativeHandle2
{

    long handle;

    @BuildMarker
    static NativeHandle2 create(long l)
    {
        return new NativeHandle2(l);
    }

    private NativeHandle2(long l)
    {
        handle = l;
    }
}
