/*
 * Declares a queue-and-thread event dispatcher with start, submit, stop and shutdown calls.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public interface Dispatcher {
    void start();

    void submit(Map eventData);

    void stop();

    void shutdown();

    LinkedBlockingQueue getQueue();

    Thread getThread();
}
