/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeDownload extends NativeObject {
    public NativeDownload() {
        super((byte) 0);
    }
}
