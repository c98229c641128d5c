/*
 * Holds either a search query or a URL. Each factory method sets one field and leaves the other
 * null.
 */
package unnamed;

public final class SearchQuery {
    public static SearchQuery forUrl(String url) {
        return new SearchQuery(null, url);
    }

    public static SearchQuery forQuery(String query) {
        return new SearchQuery(query, null);
    }

    String query;
    String url;

    private SearchQuery(String query, String url) {
        this.query = query;
        this.url = url;
    }
}
