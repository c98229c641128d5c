/*
 * Abstract NativeObject subclass whose l_ override is native, so its value comes from a linked
 * native library; update is left to subclasses.
 */
package unnamed;

@BuildMarker
public abstract class NativeTimer extends NativeObject {
    public NativeTimer() {
        // Passes byte 0 to NativeObject.
        super((byte) 0);
    }

    @Override
	protected native long l_();
	
    @BuildMarker public abstract void update();
}
