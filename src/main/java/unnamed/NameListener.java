/*
 * Callback contract on NativeObject with two abstract hooks: a name alone, or an int with a name.
 */
package unnamed;

@BuildMarker
public abstract class NameListener extends NativeObject {
    public NameListener() {
        super((byte) 0);
    }

    @BuildMarker
    public abstract void onName(String a);

    @BuildMarker
    public abstract void onNameAt(int a, String b);
}
