/*
 * Process-wide singleton holding a raw mutable list of entries, exposed package-private with no
 * accessors of its own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PendingEventQueue {
    private static PendingEventQueue INSTANCE = new PendingEventQueue();

    List entries = new ArrayList();

    public static PendingEventQueue getInstance() {
        return INSTANCE;
    }

    private PendingEventQueue() {
    }
}
