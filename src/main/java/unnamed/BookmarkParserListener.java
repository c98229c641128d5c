package unnamed;

/**
 * Receives events from a bookmark tree walk, where folder start and end bracket nested entries.
 */
public interface BookmarkParserListener {
    void onFolderStart(String title, String url);

    void onBookmark(String title, String url, String keyword);

    void onValue(String value);

    void onFolderEnd();
}
