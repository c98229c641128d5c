/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeProxy extends NativeObject {
    public NativeProxy() {
        super((byte) 0);
    }
}
