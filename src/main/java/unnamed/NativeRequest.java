/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeRequest extends NativeObject {
    public NativeRequest() {
        super((byte) 0);
    }
}
