/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeTypeface extends NativeObject {
    public NativeTypeface() {
        super((byte) 0);
    }
}
