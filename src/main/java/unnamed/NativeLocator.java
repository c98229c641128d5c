/*
 * Adds nothing to NativeObject except a constructor forwarding (byte) 0.
 */
package unnamed;

@BuildMarker
public abstract class NativeLocator extends NativeObject {
    public NativeLocator() {
        super((byte) 0);
    }
}
