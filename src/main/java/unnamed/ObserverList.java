package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Observers in the order they were added. An observer is held once; iteration walks a copy, so an
 * observer may add or remove observers while it is being notified.
 */
public final class ObserverList implements Iterable {
    private final List observers = new ArrayList();

    /**
     * Adding an observer that is already held does nothing.
     */
    public final void addObserver(Object observer) {
        if (observer != null && !this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    public final void removeObserver(Object observer) {
        this.observers.remove(observer);
    }

    @Override
    public final Iterator iterator() {
        return new ArrayList(this.observers).iterator();
    }
}
