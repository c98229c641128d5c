/*
 * Abstract NativeObject subtype declaring nothing but a constructor calling the byte constructor.
 */
package unnamed;

@BuildMarker
public abstract class NativeIndexer extends NativeObject {
    public NativeIndexer() {
        super((byte) 0);
    }
}
