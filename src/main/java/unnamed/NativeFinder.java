/*
 * Abstract NativeObject subtype declaring, without bodies, find with three strings and a flag,
 * search with one string and a flag, next and finish, and setMatch, select and replace, each
 * taking two ints.
 */
package unnamed;

@BuildMarker
public abstract class NativeFinder extends NativeObject {
    public NativeFinder() {
        super((byte) 0);
    }

    @BuildMarker public abstract void setMatch(int param0, int param1);
    @BuildMarker public abstract void find(String param0, String param1, String param2, boolean param3);
    @BuildMarker public abstract void search(String param0, boolean param1);
    @BuildMarker public abstract void next();
    @BuildMarker public abstract void select(int param0, int param1);
    @BuildMarker public abstract void finish();
    @BuildMarker public abstract void replace(int param0, int param1);
}
