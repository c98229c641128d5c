/*
 * Exposes a status code, headers, and a body readable as bytes, as a stream, or written to an
 * output stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public interface Response {

    int getStatusCode2();

    long getContentLength();

    Map getHeaders();

    String getHeader(String headerName);

    String getContentType();

    boolean writeBodyTo(OutputStream outputstream) throws IOException;

    byte[] getBodyBytes();

    InputStream openBody() throws IOException;
}
