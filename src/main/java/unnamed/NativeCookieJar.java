/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeCookieJar extends NativeObject {
    public NativeCookieJar() {
        super((byte) 0);
    }
}
