/*
 * Abstract NativeObject subtype declaring bodiless setMode, per-string enable toggling, and
 * dismiss.
 */
package unnamed;

@BuildMarker
public abstract class NativeDialog extends NativeObject {
    public NativeDialog() {
        super((byte) 0);
    }

    @BuildMarker public abstract void setMode(int param0);
    @BuildMarker public abstract void setEnabledFor(String param0, boolean param1);
    @BuildMarker public abstract void dismiss();
}
