/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeTheme extends NativeObject {
    public NativeTheme() {
        super((byte) 0);
    }
}
