/*
 * Orders bookmark folders by sort key, largest first.
 */
package unnamed;

import com.opera.android.AddToFragment;

import java.util.Comparator;

public final class DateDescendingComparator implements Comparator {
    final AddToFragment fragment;

    public DateDescendingComparator(AddToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        BookmarkFolder bookmarkFolder = (BookmarkFolder) o1;
        BookmarkFolder bookmarkFolder2 = (BookmarkFolder) o2;
        long key1 = bookmarkFolder.getSortKey();
        long key2 = bookmarkFolder2.getSortKey();
        // Keys 5 and 3 give -1, so 5 sorts before 3. Comparing the keys avoids the overflow that
        // subtracting two longs into an int could give.
        return key1 == key2 ? 0 : key1 > key2 ? -1 : 1;
    }
}
