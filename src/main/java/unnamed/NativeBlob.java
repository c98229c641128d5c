/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeBlob extends NativeObject {
    public NativeBlob() {
        super((byte) 0);
    }
}
