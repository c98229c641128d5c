package unnamed;

/**
 * Carries one of three results to DiscoverSdk.dispatchHeadersResponse: a body with the country
 * warning, a precondition failure with the category and resource version headers, or a plain
 * failure.
 */
final class HeadersResponse extends BaseResponse
{

    private final byte body[];
    private final String categoryVersion;
    private final String resourceVersion;
    private final String countryWarning;

    HeadersResponse(long l, long l1, byte data[], String s)
    {
        super(l, l1);
        body = data;
        categoryVersion = null;
        resourceVersion = null;
        countryWarning = s;
    }

    HeadersResponse(long l, long l1, String s, String s1, String s2)
    {
        // Passes true and "Precondition failed" to the same base constructor that the failure
        // variant uses; the version headers travel with them.
        super(l, l1, true, "Precondition failed");
        body = null;
        categoryVersion = s;
        resourceVersion = s1;
        countryWarning = s2;
    }

    HeadersResponse(long l, long l1, boolean flag, String s)
    {
        super(l, l1, flag, s);
        body = null;
        categoryVersion = null;
        resourceVersion = null;
        // A plain failure carries no warning, so every header field is null here.
        countryWarning = null;
    }

    @Override
    public final void run()
    {
        if(requestError != null && categoryVersion == null && resourceVersion == null)
        {
            String s = countryWarning;
        }
        DiscoverSdk.dispatchHeadersResponse(owner, requestId, body, requestFailed, requestError, categoryVersion, resourceVersion, countryWarning);
    }
}
