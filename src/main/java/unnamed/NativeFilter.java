/*
 * Empty abstract NativeObject subclass; the constructor just forwards (byte) 0 upward.
 */
package unnamed;

@BuildMarker
public abstract class NativeFilter extends NativeObject {
    public NativeFilter() {
        super((byte) 0);
    }
}
