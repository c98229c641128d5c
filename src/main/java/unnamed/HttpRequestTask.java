/*
 * Runs one ResponseHandler request on a pooled AndroidHttpClient, choosing the HTTP method from
 * the handler's policy and adding its headers and optional cookie store. Redirects are followed by
 * hand with loop detection and a cap, and 200, 202 and 412 replies go to the handler, which ends
 * the request by returning true. Other outcomes are reported through onComplete, and I/O and
 * protocol failures are retried after a pause. The client always goes back to the pool, flagged
 * when an inner exception handler ended the request.
 */
package unnamed;

import android.net.http.AndroidHttpClient;
import android.os.SystemClock;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.RedirectLocations;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

final class HttpRequestTask implements Runnable {

    private final ResponseHandler request;

    private final ClientPool client;

    HttpRequestTask(ResponseHandler request, ClientPool client) {
        this.request  = request;
        this.client = client;
    }

    @Override public final void run() {
        // The counters are tested with post-decrement, so ten redirects are followed and the
        // eleventh is rejected; likewise up to ten retries follow the first attempt, giving at
        // most eleven executions.
        final int MAX_REDIRECTS = 10;
        final int MAX_ATTEMPTS = 10;

        // Handed to the pool on release: true once the request ended in an error
        boolean failed = false;

        HttpRequestBase rb = null;
        HttpResponse rsp = null;
        RedirectLocations locations = null;
        int redirects = MAX_REDIRECTS;
        int attempts  = MAX_ATTEMPTS;
        URI uri = null;

        // Taken before the try so the outer finally can always hand it back through releaseClient.
        final AndroidHttpClient builder = client.obtainClient();

        try {
            // A malformed name skips the loop and lands in the outer URISyntaxException handler,
            // leaving failed false.
            uri = new URI(request.name);

            // Each pass builds a fresh request object for the current uri, since redirects replace
            // uri and retries reuse it.
            fetch: for (;;) {
                try {
                    switch (request.policy) {
                    case POST:
                        rb = new HttpPost(uri);
                        break;

                    case PUT:
                        rb = new HttpPut(uri);
                        break;

                    case DELETE:
                        rb = new HttpDelete(uri);
                        break;

                    case HEAD:
                        rb = new HttpHead(uri);
                        break;

                    default:
                        rb = new HttpGet(uri);
                    }

                    // Exposes the current request so it can be aborted from outside; replaced on
                    // every pass.
                    request.worker = new AbortRequestTask(rb);

                    final ApacheRequest  req = new ApacheRequest(rb);
                    request.applyHeaders(req);

                    final CookieStore  store = request.getCookieStore();
                    // A context is built only when the handler supplies a cookie store; otherwise
                    // execute gets a null context.
                    final HttpContext  ctx = store == null ? null : new BasicHttpContext();
                    if (ctx != null) {
                        ctx.setAttribute(ClientContext.COOKIE_STORE, store);
                    }

                    rsp = builder.execute(rb, ctx);
                    final StatusLine sline = rsp.getStatusLine();
                    final ApacheResponse    res = new ApacheResponse(rsp, req);
                    final int code = sline.getStatusCode();

                    switch (code) {
                    // Though listed first, the default branch takes every status except 200, 202
                    // and 412; only 3xx replies carrying a Location header are treated as
                    // redirects here.
                    default:
                        if (code/100 == 3) {
                            final Header header = rsp.getFirstHeader("Location");

                            if (header != null) {
                                if (locations == null) {
                                    locations = new RedirectLocations();
                                }

                                // The uri being left is recorded before moving on, so a chain such
                                // as A to B to A is caught when B points back.
                                locations.add(uri);

                                URI loc = new URI(header.getValue());
                                if (!loc.isAbsolute()) {
                                    loc = uri.resolve(loc);
                                }
                                uri = loc;

                                if (locations.contains(uri)) {
                                    request.onComplete(true, "Circular redirect");
                                    break fetch;
                                }

                                // The body is drained and rsp cleared so the connection can be
                                // reused and the finally block does not consume it again.
                                HttpEntity entity = rsp.getEntity();
                                if (entity != null) {
                                    entity.consumeContent();
                                }
                                rsp = null;

                                if (redirects-- > 0) {
                                    continue;
                                }

                                request.onComplete(true, "Max redirects");
                                break fetch;
                            }
                        }
                        // A 3xx without Location, like any unhandled status, falls through to
                        // onComplete below.
                        break;

                    case 200:
                        if (request.handle(res)) {
                            break fetch;
                        }
                        break;

                    case 202:
                        if (request.shouldStore(res)) {
                            break fetch;
                        }
                        break;

                    case 412:
                        if (request.shouldUse(res)) {
                            break fetch;
                        }
                        break;
                    }

                    // Anything not handled above ends the request with the status reason
                    request.onComplete(code/100 != 4, sline.getReasonPhrase());
                    break fetch;

                } catch (ClientProtocolException exc) {
                    // Retries only while the handler reports itself enabled and attempts remain;
                    // the finally block runs before the continue.
                    if (request.isEnabled() && attempts-- > 0) {
                        // Wait before retrying
                        SystemClock.sleep(1500);
                        continue;
                    }
                    failed = true;
                    request.onComplete(true, exc.getMessage());
                    break fetch;

                } catch (IllegalArgumentException exc) {
                    failed = true;
                    request.onComplete(false, exc.getMessage());
                    break fetch;

                } catch (IllegalStateException exc) {
                    failed = true;
                    request.onComplete(false, exc.getMessage());
                    break fetch;

                } catch (IOException exc) {
                    if (request.isEnabled() && attempts-- > 0) {
                        // Wait before retrying
                        SystemClock.sleep(1500);
                        continue;
                    }
                    failed = true;
                    request.onComplete(true, exc.getMessage());
                    break fetch;

                } finally {
                    // Runs on every pass, including continue and break, so a response left unread
                    // by a handler is drained before the next attempt or exit.
                    if (rsp != null) {
                        HttpEntity entity = rsp.getEntity();
                        if (entity != null) {
                            try {
                                rsp.getEntity().consumeContent();
                            } catch (IOException ignore) {
                            }
                        }
                    }
                }
            }

        } catch (URISyntaxException exc) {
            // Also reached when a Location header cannot be parsed, since the inner handlers do
            // not catch this exception.
            request.onComplete(false, exc.getMessage());

        } finally {
            client.releaseClient(builder, failed);
        }
    }
}
