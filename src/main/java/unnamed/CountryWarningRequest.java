/*
 * Fetches bytes and posts them with the value of the country mismatch warning header, as a
 * HeadersResponse, to the main thread.
 */
package unnamed;

final class CountryWarningRequest extends ByteRequest
{

    private String countryWarning;

    CountryWarningRequest(long l, long l1, String s, String s1)
    {
        super(l, l1, s, s1);
    }

    private void readWarningHeader(Response response)
    {
        countryWarning = response.getHeader("X-Warning-Country-Mismatch");
    }

    @Override
    public final boolean handle(Response response)
    {
        // The header must be read before super.handle, because super.handle calls onBytes, which
        // posts countryWarning.
        readWarningHeader(response);
        return super.handle(response);
    }

    @Override
    public final boolean shouldStore(Response response)
    {
        // Same order as in handle: super.shouldStore calls onBytes, which reads the field.
        readWarningHeader(response);
        return super.shouldStore(response);
    }

    @Override
    protected final void onBytes(byte data[])
    {
        DiscoverSdk.mainHandler.post(new HeadersResponse(owner, requestId, data, countryWarning));
    }

    @Override
    public final boolean shouldUse(Response response)
    {
        // This path posts the category and resource version headers as a "Precondition failed"
        // HeadersResponse with no body, and returns true.
        String s = response.getHeader("X-Error-Category-Version");
        String s1 = response.getHeader("X-Error-Resource-Version");
        readWarningHeader(response);
        DiscoverSdk.mainHandler.post(new HeadersResponse(owner, requestId, s, s1, countryWarning));
        return true;
    }

    @Override
    public final void onComplete(boolean flag, String s)
    {
        String s1 = s;
        if(s == null)
            s1 = "Unknown error";
        DiscoverSdk.mainHandler.post(new HeadersResponse(owner, requestId, flag, s1));
    }
}
