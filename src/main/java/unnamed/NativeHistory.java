/*
 * Abstract NativeObject subtype declaring bodiless calls to add a two-string entry, set an
 * incognito flag and a visit id array, and clear, sync or update.
 */
package unnamed;

@BuildMarker
public abstract class NativeHistory extends NativeObject {
    public NativeHistory() {
        super((byte) 0);
    }

    @BuildMarker public abstract void addEntry(String param0, String param1);
    @BuildMarker public abstract void setIncognito(boolean param0);
    @BuildMarker public abstract void setVisitIds(int[] param0);
    @BuildMarker public abstract void clear();
    @BuildMarker public abstract void sync();
    @BuildMarker public abstract void update();
}
