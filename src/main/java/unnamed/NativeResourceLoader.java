/*
 * Abstract NativeObject subtype declaring one bodiless, argument-free load method.
 */
package unnamed;

@BuildMarker
public abstract class NativeResourceLoader extends NativeObject {
    public NativeResourceLoader() {
        super((byte) 0);
    }

    @BuildMarker public abstract void load();
}
