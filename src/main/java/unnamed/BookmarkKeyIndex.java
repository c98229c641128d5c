package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BookmarkKeyIndex {
    final Map index = new HashMap();

    /**
     * Only non-folder entries are indexed. A later entry with an equal key replaces the earlier
     * one.
     */
    BookmarkKeyIndex(List items) {
        for (BookmarkEntry entry : (List<BookmarkEntry>) items) {
            if (!entry.isFolder()) {
                TimelineRange range = (TimelineRange) entry;
                index.put(new BookmarkKey(range), range);
            }
        }
    }
}
