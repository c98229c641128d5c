package unnamed;

/**
 * Result of a news SDK request, run on the main thread to hand it to the native side. owner and
 * requestId name the request; a failure carries requestFailed and an error text.
 */
abstract class BaseResponse implements Runnable
{
    protected final long owner;
    protected final long requestId;
    protected boolean requestFailed;
    protected String requestError;

    BaseResponse(long owner, long requestId)
    {
        this(owner, requestId, false, null);
    }

    BaseResponse(long owner, long requestId, boolean failed, String error)
    {
        this.owner = owner;
        this.requestId = requestId;
        requestFailed = failed;
        requestError = error;
    }
}
