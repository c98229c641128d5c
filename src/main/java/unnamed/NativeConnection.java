/*
 * Abstract NativeObject subtype declaring only bodiless open and close methods.
 */
package unnamed;

@BuildMarker
public abstract class NativeConnection extends NativeObject {
    public NativeConnection() {
        super((byte) 0);
    }

    @BuildMarker public abstract void open();
    @BuildMarker public abstract void close();
}
