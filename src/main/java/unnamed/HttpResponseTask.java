/*
 * Runs one HTTP fetch for ResponseRequest. It adds the caller's headers to the outgoing request
 * and may put the response into the shared response store. It then flattens the response headers,
 * finds the charset and posts the body to the callback on the main thread. Failures reach the
 * callback as error messages through the same handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HeaderElement;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicHeaderValueParser;

final class HttpResponseTask extends ResponseHandler {
    private final ResponseCallback callback;
    private final String[] headers;
    /**
     * When true, handle puts the response into RequestFactory.client before delivery, and the
     * value that put returns is what gets delivered.
     */
    private boolean transcode;

    HttpResponseTask(String name, String[] headers, ResponseCallback callback, boolean transcode) {
        super(name, null);
        this.headers = headers;
        this.callback = callback;
        this.transcode = transcode;
    }

    @Override
    public final void applyHeaders(ResponseSink sink) {
        super.applyHeaders(sink);
        // headers is a flat array of name/value pairs: an even index holds a name and the next
        // index holds its value.
        if (headers != null && headers.length > 0) {
            for (int i = 0; i < headers.length; i += 2) {
                sink.addHeader(headers[i], headers[i + 1]);
            }

        }
    }

    /**
     * Returns the first charset parameter among the Content-Type elements, for example ISO-8859-1
     * from "text/html; charset=ISO-8859-1". Returns null for a null or unparsable value, or when
     * no element gives one.
     */
    private static String parseCharset(String contentType) {
        String charset = null;
        if (contentType != null) {
            HeaderElement[] elements;
            try {
                elements = BasicHeaderValueParser.parseElements(contentType, null);
            } catch (ParseException e) {
                return charset;
            }

            for (HeaderElement element : elements) {
                NameValuePair parameterByName = element.getParameterByName("charset");
                if (parameterByName != null) {
                    return parameterByName.getValue();
                }
            }
        }
        return charset;
    }

    static void deliver(Response response, ResponseCallback callback) {
        String charset = null;
        ArrayList list = new ArrayList<>();
        Iterator iterator = response.getHeaders().entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // The header name is matched exactly in lower case, and only the first content-type
            // value that yields a charset is used.
            if (charset == null && ((String) entry.getKey()).equals("content-type")) {
                Iterator iterator1 = ((List) entry.getValue()).iterator();

                do {
                    if (!iterator1.hasNext()) {
                        break;
                    }
                    charset = parseCharset((String) iterator1.next());
                } while (charset == null);
            }

            // Every value becomes its own name/value pair, so a header with two values adds four
            // strings to list.
            Iterator iterator1 = ((List) entry.getValue()).iterator();
            while (iterator1.hasNext()) {
                String value = (String) iterator1.next();
                list.add(entry.getKey());
                list.add(value);
            }

        }

        RequestFactory.mainHandler.post(new SuccessCallbackTask(callback, response.getBodyBytes(), response.getStatusCode2(), "",
                (String[]) list.toArray(new String[list.size()]), charset));
    }

    @Override
    public final boolean handle(Response response) {
        if (transcode) {
            ResponseStore store = RequestFactory.client;
            String name = this.name;
            response = store.put(name, response, AndroidUtils.getCachePolicy(response, name));
        }
        deliver(response, callback);
        return true;
    }

    @Override
    public final void onComplete(boolean success, String error) {
        RequestFactory.mainHandler.post(new ErrorCallbackTask(callback, error));
    }
}
