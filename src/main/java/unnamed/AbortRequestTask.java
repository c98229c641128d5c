/*
 * Wraps an Apache HTTP request in a Runnable so whichever thread runs it aborts that request.
 */
package unnamed;

import org.apache.http.client.methods.HttpRequestBase;

final class AbortRequestTask implements Runnable {

    private final HttpRequestBase request;

    AbortRequestTask(HttpRequestBase request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.abort();
    }

}
