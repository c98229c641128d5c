/*
 * Abstract NativeObject subtype declaring one bodiless onSessionChanged callback taking a string
 * and a boolean.
 */
package unnamed;

@BuildMarker
public abstract class SessionListener extends NativeObject {
    public SessionListener() {
        super((byte) 0);
    }

    @Override
	protected native long l_();
	
    @BuildMarker public abstract void onSessionChanged(String param0, boolean param1);
}
