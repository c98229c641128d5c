/*
 * Sends a request that accepts XML ad markup and hands the result to the main thread as an
 * AdXmlResponse. The response body is parsed while handle runs, and only the dispatch is posted; a
 * completed request with no body is reported through onComplete instead.
 */
package unnamed;

import com.opera.android.BreamAssets;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

final class AdXmlRequest extends BaseRequest
{

    AdXmlRequest(long l, long l1, String s)
    {
        super(l, l1, s, "text/xml");
    }

    @Override
    public final void applyHeaders(ResponseSink responsesink)
    {
        // The sink is finished straight after the base headers, so no further headers are added to
        // this request.
        super.applyHeaders(responsesink);
        responsesink.finish();
    }

    @Override
    public final boolean handle(Response response)
        throws IOException
    {
        InputStream inputstream = null;
        try
        {
            inputstream = response.openBody();
            if(inputstream == null)
                inputstream = new ByteArrayInputStream(new byte[0]);
            // The AdXmlResponse constructor parses the stream here, on the calling thread, before
            // the finally block closes it; only its run method is deferred to the main handler.
            DiscoverSdk.mainHandler.post(new AdXmlResponse(owner, requestId, inputstream));
        }
        finally
        {
            BreamAssets.closeQuietly((Closeable) inputstream);
        }
        return true;
    }

    @Override
    public final void onComplete(boolean flag, String s)
    {
        String s1 = s;
        // A null message becomes "Unknown error", so the main thread never receives a null error
        // string.
        if(s == null)
            s1 = "Unknown error";
        DiscoverSdk.mainHandler.post(new AdXmlResponse(owner, requestId, flag, s1));
    }
}
