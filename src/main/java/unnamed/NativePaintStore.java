/*
 * Abstract NativeObject subtype declaring bodiless lookups over stored Paint entries: indexOf a
 * Paint with an int, a name per index, remove, contains, size and clear.
 */
package unnamed;

import android.graphics.Paint;

@BuildMarker
public abstract class NativePaintStore extends NativeObject {
    public NativePaintStore() {
        super((byte) 0);
    }

    @BuildMarker public abstract int indexOf(Paint param0, int param1);
    @BuildMarker public abstract String getPaintName(int param0);
    @BuildMarker public abstract void clear();
    @BuildMarker public abstract void remove(int param0);
    @BuildMarker public abstract int size();
    @BuildMarker public abstract boolean contains(int param0);
}
