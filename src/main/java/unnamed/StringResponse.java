package unnamed;

/**
 * Carries a string, such as the content type from FileDownloadRequest, or a failure status, to
 * DiscoverSdk.dispatchStringResponse.
 */
final class StringResponse extends BaseResponse
{

    private final String text;

    StringResponse(long l, long l1, String s)
    {
        super(l, l1);
        text = s;
    }

    StringResponse(long l, long l1, boolean flag, String s)
    {
        super(l, l1, flag, s);
        text = null;
    }

    @Override
    public final void run()
    {
        String s = requestError;
        DiscoverSdk.dispatchStringResponse(owner, requestId, text, requestFailed, requestError);
    }
}
