package unnamed;

/**
 * A page offered as a suggestion: its URL and the title shown for it.
 */
final class UrlTitlePair {
    final String url;
    final String title;

    UrlTitlePair(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /**
     * Whether the URL or the title contains query, ignoring case. An empty query matches every
     * page.
     */
    final boolean matches(String query) {
        String q = query.toLowerCase();
        return (url != null && url.toLowerCase().contains(q))
                || (title != null && title.toLowerCase().contains(q));
    }
}
