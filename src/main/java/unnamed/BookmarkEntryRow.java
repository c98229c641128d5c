/*
 * List row for one bookmark entry: always selectable, reports the ENTRY view type, and takes its
 * title from AndroidUtils.getDisplayTitle without using the resources passed in.
 */
package unnamed;

import android.content.res.Resources;

final class BookmarkEntryRow extends AbstractBookmarkRow implements WebappCallbacks {
    BookmarkEntryRow(BookmarkEntry entry, BookmarkController manager) {
        super(entry, manager, true);
    }

    @Override
    public final int getViewType() {
        return RowTypes.ENTRY;
    }

    @Override
    public final String getTitle(Resources res) {
        return AndroidUtils.getDisplayTitle((BookmarkEntry) item);
    }
}
