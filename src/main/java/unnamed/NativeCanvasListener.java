/*
 * Abstract NativeObject subtype declaring two ways to attach a NativeCanvas: alone, or after an
 * int.
 */
package unnamed;

@BuildMarker
public abstract class NativeCanvasListener extends NativeObject {
    public NativeCanvasListener() {
        super((byte) 0);
    }

    @BuildMarker public abstract void attachAt(int param0, NativeCanvas param1);
    @BuildMarker public abstract void attach(NativeCanvas param0);
}
