/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeFrame extends NativeObject {
    public NativeFrame() {
        super((byte) 0);
    }
}
