package unnamed;

import org.apache.http.client.CookieStore;

/**
 * Base for requests whose body is delivered as a byte array through onBytes. It shares the SDK
 * cookie store with all of them and adds an Authorization header.
 */
abstract class ByteRequest extends BaseRequest
{

    ByteRequest(long l, long l1, String s, String s1)
    {
        super(l, l1, s, s1);
    }

    @Override
    public final void applyHeaders(ResponseSink responsesink)
    {
        super.applyHeaders(responsesink);
        // For JSON accept types the sink is finished first, and the Authorization header below is
        // added only if the sink is still open after that.
        if(acceptHeader != null && acceptHeader.startsWith("application/json"))
            responsesink.finish();
        if(responsesink.isOpen())
            responsesink.addHeader("Authorization", DiscoverSdk.getAccessKey());
    }

    @Override
    public final CookieStore getCookieStore()
    {
        return DiscoverSdk.cookieStore;
    }

    @Override
    public boolean handle(Response response)
    {
        byte body[] = response.getBodyBytes();
        byte data[] = body;
        // A missing body is passed on as an empty array, so onBytes never receives null.
        if(body == null)
            data = new byte[0];
        onBytes(data);
        return true;
    }

    @Override
    public boolean shouldStore(Response response)
    {
        // Delivers an empty body and returns true, so subclasses still get one onBytes call on
        // this path.
        onBytes(new byte[0]);
        return true;
    }

    protected abstract void onBytes(byte data[]);
}
