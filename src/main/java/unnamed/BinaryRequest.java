/*
 * Sends the body bytes, or the completion status, to the main thread as a BinaryResponse so the
 * result is dispatched there.
 */
package unnamed;

final class BinaryRequest extends ByteRequest
{

    BinaryRequest(long l, long l1, String s, String s1)
    {
        super(l, l1, s, s1);
    }

    @Override
    protected final void onBytes(byte data[])
    {
        DiscoverSdk.mainHandler.post(new BinaryResponse(owner, requestId, data));
    }

    @Override
    public final void onComplete(boolean flag, String s)
    {
        String s1 = s;
        // A null message becomes "Unknown error" before it is posted.
        if(s == null)
            s1 = "Unknown error";
        DiscoverSdk.mainHandler.post(new BinaryResponse(owner, requestId, flag, s1));
    }
}
