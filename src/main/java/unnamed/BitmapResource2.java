/*
 * Holds one bitmap slot for a cache key together with a load state. Callbacks registered while
 * loading are each told once when the state becomes LOADED, and are then dropped. The byte size
 * reported for cache accounting is computed from the key's width and height, not from the bitmap.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads and stores decoded bitmap for further access.
 */
public final class BitmapResource2 implements Sizeable {
    public Bitmap bitmap;
    public final BitmapCacheKey2 key;
    public final Set callbacks = new HashSet();
    public int state;

    public BitmapResource2(BitmapCacheKey2 key) {
        this.key = key;
        state = ImageState.INITIAL;
    }

    public void setState(int state) {
        if (this.state != state) {
            this.state = state;

            if (this.state == ImageState.LOADED) {
                // An onStateChanged implementation must not add or remove callbacks on this
                // resource, because that would change the HashSet during iteration.
                for (StateCallback cb : (Set<StateCallback>)callbacks) {
                    cb.onStateChanged(key);
                }

                callbacks.clear();
            }
        }
    }

    public void addCallback(StateCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(StateCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Static synchronized, so every decode through this method is serialized on the class lock.
     */
    public static synchronized Bitmap decodeResource(Resources resources, int id, BitmapFactory.Options opts) {
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    @Override
    public boolean isStale() {
        return false;
    }

    @Override
    public int getByteSize() {
        // Multiplication binds before the shift: 100 x 50 gives 5000 << 2 = 20000.
        return BitmapCacheKey2.getWidth(key) * BitmapCacheKey2.getHeight(key) << 2;
    }
}
