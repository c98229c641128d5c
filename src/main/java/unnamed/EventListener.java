/*
 * Callback contract on NativeObject whose seven abstract hooks receive event data as plain ints,
 * booleans and strings. onBegin and onEnd take no arguments, and nothing in this class enforces
 * any order among the calls.
 */
package unnamed;

@BuildMarker
public abstract class EventListener extends NativeObject {
    public EventListener() {
        super((byte) 0);
    }

    @BuildMarker
    public abstract void onFlags(int a, boolean b, boolean c, boolean d, boolean e);

    @BuildMarker
    public abstract void onBegin();

    @BuildMarker
    public abstract void onEnd();

    @BuildMarker
    public abstract void onNamed(String a, int b);

    @BuildMarker
    public abstract void onPosition(int a, int b, int c);

    @BuildMarker
    public abstract void onRange(int a, int b, int c, int d, int e);

    @BuildMarker
    public abstract void onRangeFlag(int a, int b, int c, int d, boolean e);
}
