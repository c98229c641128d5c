/*
 * Abstract NativeObject subtype declaring, without bodies, callbacks about engines identified by
 * int ids: added, removed, moved, changed, default changed and icon changed. Two search URL
 * callbacks carry a URL, a type, an engine id string and an engine type, and the second also takes
 * a query and an href. The rest are loadDefaults and a begin and end update pair.
 */
package unnamed;

@BuildMarker
public abstract class SearchEngineLoaderBase extends NativeObject {
    public SearchEngineLoaderBase() {
        super((byte) 0);
    }

    /**
     * Called back by the session under these names, with the loader's parameter types.
     */
    @BuildMarker public abstract void onEngineChanged(int id);
    @BuildMarker public abstract void onEngineAdded(int id, int previousId);
    @BuildMarker public abstract void onEngineRemoved(int id, int newId, int position);
    @BuildMarker public abstract void onIconChanged(String iconData, int id);
    @BuildMarker public abstract void onSearchUrl(String url, int type, String engineId, int engineType);
    @BuildMarker public abstract void onSearchUrlWithQuery(String url, String query, String href, int type, String engineId, int engineType);
    @BuildMarker public abstract void loadDefaults();
    @BuildMarker public abstract void onDefaultEngineChanged(int engineId, int newEngineId);
    @BuildMarker public abstract void onEngineMoved(int id, int position, int newPosition);
    @BuildMarker public abstract void onBeginUpdate();
    @BuildMarker public abstract void onEndUpdate();

    @Override
	protected native long l_();
}
