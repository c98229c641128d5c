/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeShortcut extends NativeObject {
    public NativeShortcut() {
        super((byte) 0);
    }
}
