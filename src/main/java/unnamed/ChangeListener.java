/*
 * Callback contract on NativeObject with one abstract hook taking three strings, two ints and a
 * flag.
 */
package unnamed;

@BuildMarker
public abstract class ChangeListener extends NativeObject {
    public ChangeListener() {
        super((byte) 0);
    }

    @BuildMarker
    public abstract void onChange(String a, String b, String c, int d, int e, boolean f);
}
