package unnamed;

/**
 * Where a search URL template puts the query: in the one query parameter whose value is %s, in
 * the path, or nowhere that can be matched back.
 */
public final class SearchTemplateType {
    public static final int QUERY_PARAM = 1;
    public static final int PATH = 2;
    public static final int NONE = 3;

    private SearchTemplateType() {
    }
}
