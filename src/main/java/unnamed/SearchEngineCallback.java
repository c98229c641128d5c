/*
 * Abstract NativeObject subtype declaring one bodiless callback that receives an array of
 * suggestion strings.
 */
package unnamed;

@BuildMarker
public abstract class SearchEngineCallback extends NativeObject {
    public SearchEngineCallback() {
        super((byte) 0);
    }

    @Override
	protected native long l_();
	
    @BuildMarker public abstract void onSuggestionsReceived(String[] suggestions);
}
