/*
 * Non-selectable row leading to the parent folder. It is backed by a placeholder item without an
 * id and built from empty strings, and it shows the PARENT view type with a fixed string resource
 * as its title.
 */
package unnamed;

import android.content.res.Resources;

import com.opera.android.bookmarks.SimpleBookmarkItem;

final class ParentFolderRow extends AbstractBookmarkRow implements WebappCallbacks {
    ParentFolderRow(BookmarkController manager) {
        super(SimpleBookmarkItem.createItemWithoutId("", ""), manager, false);
    }

    @Override
    public final String getTitle(Resources res) {
        return res.getString(2131362225);
    }

    @Override
    public final int getViewType() {
        return RowTypes.PARENT;
    }
}
