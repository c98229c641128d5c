/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeVideo extends NativeObject {
    public NativeVideo() {
        super((byte) 0);
    }
}
