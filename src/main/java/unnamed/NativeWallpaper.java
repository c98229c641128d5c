/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeWallpaper extends NativeObject {
    public NativeWallpaper() {
        super((byte) 0);
    }
}
