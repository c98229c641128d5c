/*
 * Base for handlers that carry a name and an optional Accept header value, process a Response in
 * handle, and learn the outcome through onComplete. By default a handler has no cookie store,
 * neither uses nor stores responses, and reports itself enabled; subclasses override what they
 * need.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.client.CookieStore;

public abstract class ResponseHandler {

    public final String name;
    public final String acceptHeader;
    protected final RequestMethod policy;
    Runnable worker;

    public ResponseHandler(String name, String acceptHeader) {
        this(name, acceptHeader, RequestMethod.DEFAULT);
    }

    /**
     * Being private and called only by the public constructor, this sets policy to
     * RequestMethod.DEFAULT in every instance.
     */
    private ResponseHandler(String name, String acceptHeader, RequestMethod requestMethod) {
        this.name = name;
        this.acceptHeader = acceptHeader;
        policy = requestMethod;
    }

    public CookieStore getCookieStore() {
        return null;
    }

    public boolean shouldUse(Response response) {
        return false;
    }

    public boolean shouldStore(Response response) {
        return false;
    }

    /**
     * Adds this handler's Accept header, if any, to the given ResponseSink.
     *
     * @param sink the response sink to add the header to
     */
    public void applyHeaders(ResponseSink sink) {
        String accept = acceptHeader;
        if (accept != null) {
            sink.addHeader("Accept", accept);
        }
    }

    public abstract boolean handle(Response response) throws IOException;

    public abstract void onComplete(boolean isScreenValid, String title);

    public boolean isEnabled() {
        return true;
    }
}
