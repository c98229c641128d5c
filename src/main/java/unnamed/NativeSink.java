/*
 * Declares no methods or fields; its constructor passes (byte) 0 to NativeObject.
 */
package unnamed;

@BuildMarker
public abstract class NativeSink extends NativeObject {
    public NativeSink() {
        super((byte) 0);
    }
}
