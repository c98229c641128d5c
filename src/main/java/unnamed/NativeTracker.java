/*
 * Abstract NativeObject subtype declaring one bodiless setRunning method that takes a boolean.
 */
package unnamed;

@BuildMarker
public abstract class NativeTracker extends NativeObject {
    public NativeTracker() {
        super((byte) 0);
    }

    @Override
	protected native long l_();
	
    @BuildMarker public abstract void setRunning(boolean param0);
}
