package unnamed;

/**
 * Empty subclass kept only as a distinct NativeObject type.
 */
@BuildMarker
public abstract class NativeFilter extends NativeObject {
    public NativeFilter() {
        super((byte) 0);
    }
}
