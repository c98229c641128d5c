/*
 * Abstract NativeObject subtype declaring, without bodies, calls to add an entry of six ints and a
 * flag, add or set a named item, read a name and a count, and clear.
 */
package unnamed;

@BuildMarker
public abstract class NativeBookmarkList extends NativeObject {
    public NativeBookmarkList() {
        super((byte) 0);
    }

    @BuildMarker public abstract void addEntry(int param0, int param1, int param2, int param3, int param4, int param5, boolean param6);
    @BuildMarker public abstract void addName(String param0);
    @BuildMarker public abstract void setNamed(String param0, int param1, boolean param2);
    @BuildMarker public abstract String getName();
    @BuildMarker public abstract void clear();
    @BuildMarker public abstract int getCount();
}
