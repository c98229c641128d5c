/*
 * Predicate over folder rows, holding a list of items built from one item, an empty list for null,
 * or a given list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

abstract class BookmarkPredicate implements Predicate {
    protected final List items;

    // Matches a folder row only if it is one of the folders given, or lies inside one of them.
    @Override
    public final boolean matches(Object obj) {
        BookmarkFolderRow item = (BookmarkFolderRow) obj;
        boolean result;
        for (BookmarkItem entry : (List<BookmarkItem>) items) {
            // The row is rejected as soon as a non-null folder in items equals its item or
            // contains it; null entries and non-folders never reject, and an empty list accepts
            // every row.
            if ((entry == null ? true : !entry.isFolder() ? true
                    : !entry.equals(item.item) && !item.item.isChildOf((BookmarkFolder) entry) ? true : false) == false) {
                result = false;
                return result;
            }
        }
        result = true;
        return result;
    }

    BookmarkPredicate(BookmarkItem entry) {
        if (entry != null) {
            items = Arrays.asList(entry);
        } else {
            items = Collections.emptyList();
        }
    }

    BookmarkPredicate(List items) {
        this.items = items;
    }
}
