package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests bookmarks whose URL or title contains the query, leaving out pages that speed dial
 * already holds.
 */
final class BookmarkSuggestionProvider implements SuggestionProviderSource {
    private final SpeedDialManager speedDial;

    BookmarkSuggestionProvider(SpeedDialManager speedDial) {
        this.speedDial = speedDial;
    }

    @Override
    public final List<UrlTitlePair> query(String query) {
        List<UrlTitlePair> result = new ArrayList<UrlTitlePair>();
        // Searched once the native model has loaded (isLoaded is a preference flag, not that).
        BookmarkManager bookmarks = (BookmarkManager) AppServices.getBookmarkManager();
        if (bookmarks != null && bookmarks.model != null && bookmarks.model.loaded()
                && bookmarks.getRootFolder() != null) {
            collect(bookmarks.getRootFolder(), query, result);
        }
        return result;
    }

    private void collect(BookmarkFolder folder, String query, List<UrlTitlePair> result) {
        for (Object child : folder.getChildren()) {
            BookmarkItem item = (BookmarkItem) child;
            if (item.isFolder()) {
                collect((BookmarkFolder) item, query, result);
            } else {
                UrlTitlePair page = new UrlTitlePair(((BookmarkEntry) item).getBookmark().query, item.getTitle());
                if (page.matches(query) && speedDial.findItemByUrl(page.url) == null) {
                    result.add(page);
                }
            }
        }
    }
}
