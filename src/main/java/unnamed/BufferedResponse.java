/*
 * Captures the status code, header map and body bytes of another Response once, at construction.
 * Every later call is answered from those fields, so the body can be read any number of times.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

final class BufferedResponse implements Response {

    private final byte body[];
    private final Map headers;
    private final int statusCode;

    BufferedResponse(Response response) {
        statusCode = response.getStatusCode2();
        headers = response.getHeaders();
        body = response.getBodyBytes();
    }

    @Override
    public int getStatusCode2() {
        return statusCode;
    }

    @Override
    public Map getHeaders() {
        return headers;
    }

    @Override
    public String getHeader(String name) {
        // Each header name maps to a list of values and only the first is returned; a name missing
        // from the map gives null.
        List headerValue = (List) headers.get(name);
        return headerValue != null ? (String) headerValue.get(0) : null;
    }

    @Override
    public String getContentType() {
        return getHeader("content-type");
    }

    @Override
    public long getContentLength() {
        // -1 signals that there is no body.
        return ((long) (body != null ? body.length : -1));
    }

    @Override
    public InputStream openBody() {
        // Each call wraps the same array in a new stream that starts at the beginning.
        return body != null ? ((InputStream) (new ByteArrayInputStream(body))) : null;
    }

    @Override
    public byte[] getBodyBytes() {
        return body;
    }

    @Override
    public boolean writeBodyTo(OutputStream outputstream) throws IOException {
        boolean flag = false;
        if (body == null) {
            return flag;
        }
        outputstream.write(body);
        boolean flag1 = true;
        return flag1;
    }
}
