/*
 * Starts a JDK HttpServer on the loopback address. Its /feed handler answers with "hello" followed
 * by the request's Accept header. The test then submits a ResponseHandler for that address through
 * the app's HTTP dispatcher. The handler's callbacks record the body and any error title into a
 * shared array, which the test polls for up to ten seconds before checking. The server is stopped
 * in finally, even when an assertion fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request through the app's dispatcher and request task reaches a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class HttpDispatcherTest {
    @Test
    public void requestReachesLocalServerAndReturnsItsBody() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort(); a backlog of 0 means the default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/feed", exchange -> {
            byte[] body = ("hello " + exchange.getRequestHeaders().getFirst("Accept")).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // Slot 0 receives the body and slot 1 any error title. An array is used because the
            // anonymous handler can only write through a final reference.
            final String[] got = new String[2];
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed";
            // The server echoes the Accept header, so the expected "hello text/plain" shows that
            // the second argument reached the request as its Accept value.
            AppServices.getHttpDispatcher().submit(new ResponseHandler(url, "text/plain") {
                @Override
                public boolean handle(Response response) throws IOException {
                    got[0] = new String(response.getBodyBytes(), "UTF-8");
                    return true;
                }

                @Override
                public void onComplete(boolean isScreenValid, String title) {
                    // String.valueOf turns a null title into "null", so any onComplete call makes
                    // slot 1 non-null and fails the final assertion.
                    got[1] = String.valueOf(title);
                }
            });
            // handle() ends the request; onComplete runs only on errors.
            long deadline = System.currentTimeMillis() + 10000;
            // The answer arrives on another thread, so the test sleeps in 20 ms steps; after ten
            // seconds it gives up, and the assertion then fails on null.
            while (got[0] == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            assertEquals("hello text/plain", got[0]);
            assertEquals("no error was reported", null, got[1]);
        } finally {
            server.stop(0);
        }
    }
}
