/*
 * Queues ResponseHandler requests as HttpRequestTask jobs on a cached thread pool, all sharing one
 * ClientPool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpDispatcher {

    public ClientPool client;

    final ExecutorService executor = Executors.newCachedThreadPool();

    public String userAgent = "Sample Browser";

    public final void submit(ResponseHandler request) {
        // The pool is built on the first submit, so later userAgent changes do not reach it.
        if (client == null) {
            client = new ClientPool(userAgent);
        }
        executor.execute(new HttpRequestTask(request, client));
    }
}
