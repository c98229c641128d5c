/*
 * Declares a startable, flushable group of event recorders exposing one sink.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

interface EventSinkCollection {
    void start();

    void record(Map eventData, long index, String eventName, Collection eventTags);

    void flush();

    EventSink getSink();
}
