/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeCookie extends NativeObject {
    public NativeCookie() {
        super((byte) 0);
    }
}
