/*
 * Empty abstract NativeObject subclass built with (byte) 0 passed upward.
 */
package unnamed;

@BuildMarker
public abstract class NativeStream extends NativeObject {
    public NativeStream() {
        super((byte) 0);
    }
}
