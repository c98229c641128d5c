/*
 * Callback contract on NativeObject with four abstract hooks, each taking an int first, some
 * adding a name or a flag.
 */
package unnamed;

@BuildMarker
public abstract class ModeListener extends NativeObject {
    public ModeListener() {
        super((byte) 0);
    }

    @BuildMarker
    public abstract void onModeEnd(int a);

    @BuildMarker
    public abstract void onMode(int a);

    @BuildMarker
    public abstract void onModeNamed(int a, String b, boolean c);

    @BuildMarker
    public abstract void onModeToggle(int a, boolean b);
}
