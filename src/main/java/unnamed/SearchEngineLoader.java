/*
 * Observes the session and mirrors its search engine list into SearchEngineManager.engines as
 * SearchEngineItem objects keyed by session id. The add, remove, move and change callbacks edit
 * that list in place and then notify the manager's listeners. Default-engine changes and removals
 * also update the manager's current engine from the session. loadDefaults gives the session the
 * predefined engines from an XML resource, each with its icon re-encoded as PNG bytes. Search URL
 * callbacks store their result in the matching item's pendingUrl, where SearchEngineItem.buildUrl
 * reads it.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class SearchEngineLoader extends SearchEngineLoaderBase {
    private SearchEngineLoader(SearchEngineManager manager) {
        this.manager = manager;
    }

    final SearchEngineManager manager;

    /**
     * The byte argument is ignored.
     */
    SearchEngineLoader(SearchEngineManager manager, byte flag) {
        this(manager);
    }

    @Override
    public final void loadDefaults() {
        Resources resources = manager.resources;
        XmlResourceParser parser = resources.getXml(R.xml.search_engines);

        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();

        try {
            // The code expects START_DOCUMENT after the first next and a search root after the
            // second. A mismatch throws, the exception is swallowed below, and nothing is loaded.
            parser.next();
            parser.require(XmlPullParser.START_DOCUMENT, null, null);

            parser.next();
            parser.require(XmlPullParser.START_TAG, null, "search");

            // Every later start tag is read as a provider; end tags, text and other events are
            // skipped.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {

                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                SearchEngineDescriptor descriptor = SearchEngineDescriptor.parse(parser, resources, manager.packageName);
                // The icon drawable is re-encoded as PNG, a lossless format for which the quality
                // value has no effect.
                BitmapFactory.decodeResource(resources, descriptor.iconRes).compress(Bitmap.CompressFormat.PNG, 80, byteArray);

                Bream.instance.session.addPredefinedEngine(descriptor.id, descriptor.url, descriptor.suggestUrl, descriptor.isDefault, descriptor.isProtected, descriptor.name, byteArray.toByteArray());
                // Resetting keeps the next engine's bytes from being appended to this engine's.
                byteArray.reset();

            }
        } catch (XmlPullParserException | IOException ignored) {
        } finally {
            // The finally block closes the stream and the parser even after an error, so the XML
            // resource is released.
            try {
                byteArray.close();
            } catch (IOException ignored) {
            }
            parser.close();
        }
    }

    @Override
    public final void onIconChanged(String iconData, int id) {

    }

    @Override
    public final void onEngineAdded(int id, int previousId) {
        // An id already in the list is ignored, so repeated notices add no duplicates. Example:
        // with ids [5, 7], onEngineAdded(9, 5) inserts at indexOf(5)+1 = 1, giving [5, 9, 7]. A
        // negative previousId inserts at the front, and so does an unlisted one, since its indexOf
        // of -1 plus 1 is 0.
        if (null == findItem(id)) {
            SearchEngineItem item = new SearchEngineItem(id);
            manager.engines.add(previousId < 0 ? 0 : indexOf(previousId) + 1, item);
            this.manager.notifyListeners();
        }
    }

    @Override
    public final void onBeginUpdate() {

    }

    @Override
    public final void onEngineRemoved(int id, int newId, int position) {
        // Unknown ids are ignored. The removed item is flagged so holders of it can tell it has
        // left the list. If it was current, the session's default engine becomes current, which is
        // null when that id isn't listed.
        int index = indexOf(id);
        if (index >= 0) {
            SearchEngineItem removedItem = (SearchEngineItem) manager.engines.remove(index);
            removedItem.removed = true;

            if (manager.current == removedItem) {
                SearchEngine2 currentEngine = getCurrentEngine();
                manager.setCurrent(currentEngine);
            }

            manager.notifyListeners();
        }
    }

    @Override
    public final void onEngineMoved(int id, int position, int newPosition) {
        // Unknown ids are ignored. The engine is taken out and reinserted, and it is appended at
        // the end when newPosition is negative.
        int index = indexOf(id);
        if (index >= 0) {
            SearchEngine2 engine = (SearchEngine2) manager.engines.remove(index);

            if (newPosition >= 0) {
                manager.engines.add(indexOf(newPosition), engine);
            } else {
                manager.engines.add(engine);
            }

            this.manager.notifyListeners();
        }
    }

    @Override
    public final void onEngineChanged(int id) {
        // When the current engine has become pinned, the session's default engine is selected in
        // its place.
        SearchEngine2 engine = findItem(id);
        if (engine != null) {

            if (engine == this.manager.current && engine.isPinned()) {
                SearchEngine2 engine2 = getCurrentEngine();
                manager.setCurrent(engine2);
            }

            this.manager.notifyListeners();
        }
    }

    @Override
    public final void onEndUpdate() {

    }

    @Override
    public final void onDefaultEngineChanged(int engineId, int newEngineId) {
        // Applies only when nothing is current or the current engine is the one being replaced.
        // The new engine is looked up by id and is null if it isn't listed.
        if ((this.manager.current == null) || (((SearchEngineItem) this.manager.current).id == engineId)) {
            SearchEngine2 engine = findItem(newEngineId);
            manager.setCurrent(engine);
            this.manager.notifyListeners();
        }
    }

    @Override
    public final void onSearchUrl(String url, int type, String engineId, int engineType) {
        // The type argument is used as the engine id for the lookup.
        SearchEngineItem item = findItem(type);
        item.pendingUrl = url;

    }

    @Override
    public final void onSearchUrlWithQuery(String url, String query, String href, int type, String engineId, int engineType) {
        SearchEngineItem item = findItem(type);

        // The query is appended only when the URL has no query string or fragment. For example,
        // /find with query q=cat becomes /find?q=cat, while /find?x=1 is stored unchanged.
        if (!url.contains("?") && !url.contains("#")) {
            item.pendingUrl = url + "?" + query;
        } else {
            item.pendingUrl = url;
        }
    }

    private SearchEngineItem findItem(int id) {
        int index = indexOf(id);

        SearchEngineItem engine = null;

        if (index >= 0) {
            engine = (SearchEngineItem) manager.engines.get(index);
        }
        return engine;
    }

    /**
     * Linear scan by session id. It returns -1 when the id is absent, which callers treat as an
     * unknown engine.
     */
    private int indexOf(int id) {
        int i = 0;
        Iterator iterator = manager.engines.iterator();

        while (iterator.hasNext()) {
            if (((SearchEngineItem) iterator.next()).id == id) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Reads the session's default id on each call, so the result follows the session rather than
     * the manager's current field.
     */
    public final SearchEngine2 getCurrentEngine() {
        int id = Bream.instance.session.getDefaultEngineId();
        return findItem(id);
    }
}
