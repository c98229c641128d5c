/*
 * Exposes an Apache HttpResponse through the Response interface. Status and headers come from the
 * response, and content type and length come from its entity. The body can be opened as a stream,
 * read fully into bytes, or written to a stream. Whether the body stream is ungzipped is decided
 * when this object is built, from the paired ApacheRequest's gzip flag. So that request must
 * already be finished for decompression to apply.
 */
package unnamed;

import android.net.http.AndroidHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

final class ApacheResponse implements Response {

    private final HttpResponse response;
    private final boolean gzipped;

    ApacheResponse(HttpResponse response, ApacheRequest request) {
        this.response = response;
        // The flag is copied once here, so finishing the request after this response exists has no
        // effect on it.
        this.gzipped = request.gzipAccepted;
    }

    @Override
    public int getStatusCode2() {
        return response.getStatusLine().getStatusCode();
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        HeaderIterator iterator = response.headerIterator();
        Map<String, List<String>> headers = new HashMap<String, List<String>>();
        while (iterator.hasNext()) {
            Header header = iterator.nextHeader();
            // Names are lower-cased with a fixed locale, so "Content-Type" and "content-type"
            // share one list and the result does not depend on the device language.
            String name = header.getName().toLowerCase(Locale.ENGLISH);
            List<String> values = headers.get(name);
            if (values == null) {
                values = new ArrayList<String>(1);
                headers.put(name, values);
            }
            // Values are kept in the order the response lists them.
            values.add(header.getValue());
        }
        return headers;
    }

    @Override
    public String getHeader(String name) {
        // Only the first header with this name is returned, or null when there is none.
        Header header = response.getFirstHeader(name);
        return (header != null) ? header.getValue() : null;
    }

    @Override
    public String getContentType() {
        HttpEntity entity = response.getEntity();
        Header header = (entity != null) ? entity.getContentType() : null;
        return (header != null) ? header.getValue() : null;
    }

    @Override
    public long getContentLength() {
        HttpEntity entity = response.getEntity();
        // Gives -1 when there is no entity; the entity itself may also report -1 when the length
        // is unknown.
        return (entity != null) ? entity.getContentLength() : -1L;
    }

    @Override
    public byte[] getBodyBytes() {
        // Stays null when there is no entity or reading fails, because read and close errors are
        // both swallowed.
        byte[] result = null;

        InputStream is = null;
        try {
            is = openBody();
            if (is != null) {
                result = AndroidUtils.readAllBytes(is);
            }
        } catch (IOException e) {
            // Ignore
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                // Ignore
            }
        }
        return result;
    }

    @Override
    public InputStream openBody() throws IOException {
        HttpEntity entity = response.getEntity();
        InputStream body = null;
        if (entity != null) {
            // When gzip was requested, the content goes through the Android client's ungzip
            // helper; otherwise the raw entity stream is returned.
            body = gzipped
                    ? AndroidHttpClient.getUngzippedContent(entity)
                    : entity.getContent();
        }
        return body;
    }

    @Override
    public boolean writeBodyTo(OutputStream os) throws IOException {
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            // Copies the raw entity, without the ungzip step that openBody applies.
            entity.writeTo(os);
            return true;
        } else {
            return false;
        }
    }

}
