/*
 * Keeps the add-to screen's folder list current by listening to bookmark changes. A general change
 * always refreshes the folders. An add or a move refreshes them only when a folder is involved, so
 * changes to plain bookmarks leave the list alone.
 */
package unnamed;

import com.opera.android.AddToFragment;

import java.util.Collection;

public final class AddToListener extends NoOpTimelineListener {
    final AddToFragment fragment;

    public AddToListener(AddToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged() {
        AddToFragment.refreshFolders(this.fragment);
    }

    @Override
    public final void onItemAdded(BookmarkItem bookmarkItem, BookmarkFolder bookmarkFolder) {
        if (bookmarkItem.isFolder()) {
            AddToFragment.refreshFolders(this.fragment);
        }
    }

    @Override
    public final void onItemMoved(BookmarkItem bookmarkItem, BookmarkFolder bookmarkFolder) {
        if (bookmarkItem.isFolder()) {
            AddToFragment.refreshFolders(this.fragment);
        }
    }

    @Override
    public final void onItemsMoved(Collection collection, BookmarkFolder bookmarkFolder) {
        boolean hasFolder = false;
        // The loop stops at the first folder, so a batch move refreshes at most once. A batch with
        // no folders causes no refresh.
        for (Object item : collection) {
            if (((BookmarkItem) item).isFolder()) {
                hasFolder = true;
                break;
            }
        }
        if (hasFolder) {
            AddToFragment.refreshFolders(this.fragment);
        }
    }
}
