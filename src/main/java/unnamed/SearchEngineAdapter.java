package unnamed;

/**
 * Adapter object of the search engine menu. SearchEngineMenu only creates it: the menu builds its
 * rows itself in refresh, from SearchEngineManager's list, so nothing is asked of this object.
 */
public final class SearchEngineAdapter {
    public SearchEngineAdapter() {
    }
}
