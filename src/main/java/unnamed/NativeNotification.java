/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeNotification extends NativeObject {
    public NativeNotification() {
        super((byte) 0);
    }
}
