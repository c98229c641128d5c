/*
 * Declares nothing beyond a constructor that hands (byte) 0 to NativeObject.
 */
package unnamed;

@BuildMarker
public abstract class NativeDecoder extends NativeObject {
    public NativeDecoder() {
        super((byte) 0);
    }
}
