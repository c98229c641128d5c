/*
 * Adapts an Apache request to ResponseSink: headers are set on the request, finish marks it as
 * accepting gzip, and isOpen is true only for an https URI.
 */
package unnamed;

import android.net.http.AndroidHttpClient;

import org.apache.http.client.methods.HttpRequestBase;

final class ApacheRequest implements ResponseSink {

    boolean gzipAccepted;

    private final HttpRequestBase request;

    ApacheRequest(HttpRequestBase request) {
        this.request = request;
    }

    @Override
    public void addHeader(String name, String value) {
        // setHeader overwrites an existing header of the same name instead of adding a second one.
        request.setHeader(name, value);
    }

    @Override
    public void finish() {
        AndroidHttpClient.modifyRequestToAcceptGzipResponse(request);
        // ApacheResponse reads this flag to decide whether the body must be ungzipped.
        gzipAccepted = true;
    }

    @Override
    public boolean isOpen() {
        return "https".equals(request.getURI().getScheme());
    }

}
