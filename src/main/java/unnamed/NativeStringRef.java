/*
 * Named reference to a native string value. Reads and writes go through DiscoverSdk using the
 * handle, and release frees it.
 */
package unnamed;

public class NativeStringRef
{

    public final String name;
    long handle;

    @BuildMarker
    static NativeStringRef create(String s, long l)
    {
        return new NativeStringRef(s, l);
    }

    private NativeStringRef(String s, long l)
    {
        name = s;
        handle = l;
    }

    public final void setValue(String s)
    {
        DiscoverSdk.setRefValue(handle, s);
    }

    public final String getValue()
    {
        String s = DiscoverSdk.getRefValue(handle);
        // A null from the native side comes back as an empty string, so callers never receive
        // null.
        if(s == null)
            s = "";
        return s;
    }

    public final void release()
    {
        DiscoverSdk.releaseRef(handle);
        // The handle is zeroed after release, so this object no longer holds the freed value.
        handle = 0L;
    }
}
