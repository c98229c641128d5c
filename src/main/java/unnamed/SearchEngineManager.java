/*
 * Holds the ordered list of search engines, the current engine and a list of Refreshable
 * listeners, with a static instance that other classes reach it through. Its SearchEngineLoader,
 * registered with the session in the constructor, keeps the list in step with the session and
 * calls notifyListeners after each change. Adding and removing engines only go to the session; the
 * list changes when the session reports back.
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class SearchEngineManager implements SearchEngineProvider {
    public static SearchEngineManager instance;

    public final void setCurrent(SearchEngine2 engine) {
        // Compared by reference, so setting the same engine again sends no notification.
        if (engine != this.current) {
            this.current = engine;
            notifyListeners();
        }
    }

    private final List listeners = new ArrayList();
    /**
     * A LinkedList, so each index lookup in getAt and in the loader walks the list.
     */
    public final List engines = new LinkedList();

    public SearchEngine2 current;

    final Resources resources;
    final String packageName;
    public SearchEngineLoader loader;

    public SearchEngineManager(Resources resources) {
        this.packageName = resources.getResourcePackageName(R.drawable.ic_search_empty);
        this.resources = resources;
        // The loader reads resources and packageName from this manager, so both are assigned
        // before it is created. current then starts as the session's default engine as found in
        // the list.
        this.loader = new SearchEngineLoader(this, (byte) 0);

        Bream.instance.session.addObserver(loader);
        setCurrent(loader.getCurrentEngine());
    }

    final void notifyListeners() {
        for (Refreshable listener : (List<Refreshable>) listeners) {
            listener.refresh();
        }
    }

    public final void addListener(Refreshable listener) {
        listeners.add(listener);
        // A new listener is refreshed at once, before any change happens.
        listener.refresh();
    }

    public final void removeListener(Refreshable listener) {
        listeners.remove(listener);
    }

    public static void removeEngine(SearchEngine2 engine) {
        // The engine has to be a SearchEngineItem, because the cast is how its session id is read.
        Bream.instance.session.removeEngine(((SearchEngineItem) engine).id);
    }

    /**
     * Only asks the session, like removeEngine: the engine enters the list when the session calls
     * the loader's onEngineAdded. Returns the session's id for the new engine.
     */
    public final int addEngine(String url, String title) {
        return Bream.instance.session.addEngine(url, null, null, title, null);
    }

    @Override
    public final SearchEngine2 getSelected() {
        return current;
    }

    /**
     * Linear search by getId that returns null when no engine matches.
     */
    public final SearchEngine2 findById(int id) {
        Iterator iterator = engines.iterator();

        SearchEngine2 engine;
        while (iterator.hasNext()) {
            engine = (SearchEngine2) iterator.next();
            if (engine.getId() == id) {
                return engine;
            }
        }
        engine = null;

        return engine;
    }

    public final int getCount() {
        return engines.size();
    }

    public final SearchEngine2 getAt(int index) {
        // Out-of-range indexes return null instead of throwing.
        if (index >= 0 && index < engines.size()) {
            return (SearchEngine2) engines.get(index);
        }
        return null;
    }
}
