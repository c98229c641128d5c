/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeGeoLocation extends NativeObject {
    public NativeGeoLocation() {
        super((byte) 0);
    }
}
