/*
 * Abstract NativeObject subtype declaring one bodiless resize taking two ints.
 */
package unnamed;

@BuildMarker
public abstract class NativeResizable extends NativeObject {
    public NativeResizable() {
        super((byte) 0);
    }

    @BuildMarker public abstract void resize(int param0, int param1);
}
