/*
 * Abstract NativeObject subtype declaring seek to a long, and seekTo taking a long and a string.
 */
package unnamed;

@BuildMarker
public abstract class NativeSeekable extends NativeObject {
    public NativeSeekable() {
        super((byte) 0);
    }

    @BuildMarker public abstract void seek(long param0);
    @BuildMarker public abstract void seekTo(long param0, String param1);
}
