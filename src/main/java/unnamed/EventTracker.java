/*
 * Declares an event recorder with start, record, flush and stop calls.
 */
package unnamed;

import java.util.List;
import java.util.Map;

interface EventTracker {
    void start();

    void record(Map eventData, long index, String eventName, List eventTags);

    void flush();

    void stop();
}
