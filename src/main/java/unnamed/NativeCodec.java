/*
 * Adds no members to NativeObject; its constructor only forwards (byte) 0 upward.
 */
package unnamed;

@BuildMarker
public abstract class NativeCodec extends NativeObject {
    public NativeCodec() {
        super((byte) 0);
    }
}
