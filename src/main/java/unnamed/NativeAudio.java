/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeAudio extends NativeObject {
    public NativeAudio() {
        super((byte) 0);
    }
}
