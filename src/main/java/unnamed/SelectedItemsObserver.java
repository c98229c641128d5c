/*
 * Tracks the selected bookmark rows of an adapter: on every data change it rebuilds items from the
 * adapter's rows whose highlighted flag is set. adapter must be assigned before the first
 * notification.
 */
package unnamed;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

final class SelectedItemsObserver extends DataSetObserver {
    BookmarkListAdapter adapter;
    final List<BookmarkItemWrapper> items = new ArrayList<>();

    public final int getCount() {
        return this.items.size();
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    public final boolean addItem(BookmarkItemWrapper bookmarkItemWrapper) {
        return this.items.add(bookmarkItemWrapper);
    }

    public final void clearItems() {
        this.items.clear();
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        this.items.clear();
        // The list is cleared and rebuilt in adapter order, so rows added through addItem are
        // dropped at the next change.
        for (BookmarkItemWrapper item : (List<BookmarkItemWrapper>) this.adapter.getItems()) {
            if (item.highlighted) {
                this.items.add(item);
            }
        }
    }
}
