package unnamed;

/**
 * Has no members of its own; only adds a NativeObject subtype.
 */
@BuildMarker
public abstract class NativeDecoder extends NativeObject {
    public NativeDecoder() {
        super((byte) 0);
    }
}
