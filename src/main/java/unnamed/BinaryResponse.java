/*
 * Carries either a byte body or a failure status to DiscoverSdk.dispatchBinaryResponse on the main
 * thread.
 */
package unnamed;

final class BinaryResponse extends BaseResponse
{

    private final byte bytes[];

    BinaryResponse(long l, long l1, byte data[])
    {
        super(l, l1);
        bytes = data;
    }

    BinaryResponse(long l, long l1, boolean flag, String s)
    {
        super(l, l1, flag, s);
        // The failure variant has no bytes, so the dispatcher receives null here.
        bytes = null;
    }

    @Override
    public final void run()
    {
        String s = requestError;
        DiscoverSdk.dispatchBinaryResponse(owner, requestId, bytes, requestFailed, requestError);
    }
}
