/*
 * Maps each non-folder item in the given list to its BookmarkKey. Entries with equal keys replace
 * earlier ones in the HashMap, so the last one wins.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BookmarkKeyIndex {
    final Map index = new HashMap();

    BookmarkKeyIndex(List items) {
        for (BookmarkItem entry : (List<BookmarkItem>) items) {
            if (!entry.isFolder()) {
                BookmarkEntry range = (BookmarkEntry) entry;
                index.put(new BookmarkKey(range), range);
            }
        }
    }
}
