/*
 * Abstract NativeObject type with no members besides its (byte) 0 constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeGroup extends NativeObject {
    public NativeGroup() {
        super((byte) 0);
    }
}
