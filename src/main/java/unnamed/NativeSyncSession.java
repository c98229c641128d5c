/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeSyncSession extends NativeObject {
    public NativeSyncSession() {
        super((byte) 0);
    }
}
