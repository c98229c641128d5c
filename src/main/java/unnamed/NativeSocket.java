/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeSocket extends NativeObject {
    public NativeSocket() {
        super((byte) 0);
    }
}
