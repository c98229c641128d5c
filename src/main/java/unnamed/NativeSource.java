/*
 * Abstract NativeObject type with only a constructor forwarding (byte) 0.
 */
package unnamed;

@BuildMarker
public abstract class NativeSource extends NativeObject {
    public NativeSource() {
        super((byte) 0);
    }
}
