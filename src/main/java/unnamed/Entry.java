/*
 * Abstract entry contract on NativeObject that answers name lookups by index or by prefix, plus
 * name, path and three boolean states. Entry declares no fields of its own.
 */
package unnamed;

@BuildMarker
public abstract class Entry extends NativeObject {
    public Entry() {
        super((byte) 0);
    }

    @BuildMarker
    public abstract String nameAt(int i);

    @BuildMarker
    public abstract String nameOf(String prefix);

    @BuildMarker
    public abstract String getName();

    @BuildMarker
    public abstract String getPath();

    @BuildMarker
    public abstract boolean isOpen();

    @BuildMarker
    public abstract boolean isValid();

    @BuildMarker
    public abstract boolean isDefault();

}
