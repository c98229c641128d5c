/*
 * Abstract NativeObject subtype declaring bodiless setters for a value, a position and a range,
 * and bind, which takes a NativeWebView followed by seven further arguments.
 */
package unnamed;

@BuildMarker
public abstract class NativeSlider extends NativeObject {
    public NativeSlider() {
        super((byte) 0);
    }

    @BuildMarker public abstract void setValue(int param0);
    @BuildMarker public abstract void setPosition(int param0, int param1);
    @BuildMarker public abstract void bind(NativeWebView param0, int param1, int param2, boolean param3, int param4, int param5, String param6, String param7);
    @BuildMarker public abstract void setRange(int param0, int param1);
}
