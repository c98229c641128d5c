package unnamed;

import android.support.v4.util.LruCache;

import java.util.Iterator;
import java.util.Map;

/**
 * The entries of ResourceCache, least recently used first out. flush and release run when a batch
 * of lookups (a grid layout pass) ends, so entries found stale during the pass are dropped only
 * after it.
 */
public final class ResourceStore extends LruCache<Object, Object> {
    ResourceStore(int maxEntries) {
        super(maxEntries);
    }

    /** Drops every entry that reports itself stale. */
    public final void flush() {
        Iterator iterator = snapshot().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object value = entry.getValue();
            if (value instanceof Sizeable && ((Sizeable) value).isStale()) {
                remove(entry.getKey());
            }
        }
    }

    /** Drops the entry under key if it is still stale; a null key drops nothing. */
    public final void release(Object key) {
        if (key == null) {
            return;
        }
        Object value = get(key);
        if (value instanceof Sizeable && ((Sizeable) value).isStale()) {
            remove(key);
        }
    }
}
