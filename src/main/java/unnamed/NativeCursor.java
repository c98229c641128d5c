/*
 * Abstract NativeObject subclass whose only member passes (byte) 0 to the superclass.
 */
package unnamed;

@BuildMarker
public abstract class NativeCursor extends NativeObject {
    public NativeCursor() {
        super((byte) 0);
    }
}
