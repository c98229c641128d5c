/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeFile extends NativeObject {
    public NativeFile() {
        super((byte) 0);
    }
}
