/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeStatus extends NativeObject {
    public NativeStatus() {
        super((byte) 0);
    }
}
