/*
 * Abstract NativeObject subclass whose sole member forwards (byte) 0 to the superclass.
 */
package unnamed;

@BuildMarker
public abstract class NativeResource extends NativeObject {
    public NativeResource() {
        super((byte) 0);
    }
}
