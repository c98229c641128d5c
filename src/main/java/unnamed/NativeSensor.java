/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeSensor extends NativeObject {
    public NativeSensor() {
        super((byte) 0);
    }
}
