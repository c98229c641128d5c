/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeCrypto extends NativeObject {
    public NativeCrypto() {
        super((byte) 0);
    }
}
