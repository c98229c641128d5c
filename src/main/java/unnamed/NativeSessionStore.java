/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeSessionStore extends NativeObject {
    public NativeSessionStore() {
        super((byte) 0);
    }
}
