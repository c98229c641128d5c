/*
 * Common base that stores the owner and request id that every response is posted with, and reports
 * isEnabled as false for all subclasses.
 */
package unnamed;

abstract class BaseRequest extends ResponseHandler
{

    protected final long owner;
    protected final long requestId;

    BaseRequest(long l, long l1, String s, String s1)
    {
        super(s, s1);
        owner = l;
        requestId = l1;
    }

    @Override
    public final boolean isEnabled()
    {
        return false;
    }
}
