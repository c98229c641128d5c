/*
 * Supplies the normal-mode bookmark menu: it inflates the menu layout, lists the three clickable
 * ids, and sends a click on one of them to the owning fragment. Adding a bookmark and adding a
 * folder both go through createInCurrentFolder and differ only in the boolean flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Menu shown in normal mode: add a bookmark, add a folder, and edit (select every row).
 */
final class BookmarkModeMenuCallback implements ExpandableContent, IdPredicate {
    final BookmarksFragment owner;

    private BookmarkModeMenuCallback(BookmarksFragment bookmarksFragment) {
        this.owner = bookmarksFragment;
    }

    BookmarkModeMenuCallback(BookmarksFragment bookmarksFragment, byte unused) {
        this(bookmarksFragment);
    }

    @Override
    public final View inflate(View itemView, LayoutInflater inflater) {
        // No parent is passed, so the menu view comes back unattached, and itemView is not used.
        return inflater.inflate(R.layout.bookmark_normal_mode_menu, null);
    }

    @Override
    public final int[] getIds() {
        return new int[]{R.id.bookmarks_add_button, R.id.bookmarks_add_folder_button, R.id.bookmarks_edit_button};
    }

    /**
     * Returns true for the three ids from getIds and false for any other id, which then causes no
     * call on the fragment.
     */
    @Override
    public final boolean matches(int id) {
        boolean handled = true;
        if (id == R.id.bookmarks_add_button) {
            BookmarksFragment.createInCurrentFolder(owner, false);
        } else if (id == R.id.bookmarks_add_folder_button) {
            BookmarksFragment.createInCurrentFolder(owner, true);
        } else if (id == R.id.bookmarks_edit_button) {
            owner.updateAddButton();
        } else {
            handled = false;
        }
        return handled;
    }
}
