package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Menu shown in edit mode, with select all, unselect all, done, and open the selected bookmarks in
 * new tabs or new private tabs.
 */
final class BookmarkEditMenuCallback implements ExpandableContent, IdPredicate {
    final BookmarksFragment owner;

    private BookmarkEditMenuCallback(BookmarksFragment bookmarksFragment) {
        this.owner = bookmarksFragment;
    }

    BookmarkEditMenuCallback(BookmarksFragment bookmarksFragment, byte unused) {
        this(bookmarksFragment);
    }

    @Override
    public final View inflate(View itemView, LayoutInflater inflater) {
        return inflater.inflate(R.layout.bookmark_edit_mode_menu, null);
    }

    @Override
    public final int[] getIds() {
        // These ids must match the ones handled in matches.
        return new int[]{R.id.unselect_all_item, R.id.select_all_item, R.id.edit_menu_done_button,
                R.id.bookmarks_open_in_tabs_button, R.id.bookmarks_open_in_private_tabs_button};
    }

    @Override
    public final boolean matches(int id) {
        // Returns true only for the ids from getIds. Any other id leaves the fragment
        // untouched.
        boolean handled = true;
        if (id == R.id.unselect_all_item) {
            owner.setMode(BookmarkMode.NORMAL);
        } else if (id == R.id.select_all_item) {
            owner.updateAddButton();
        } else if (id == R.id.bookmarks_open_in_tabs_button) {
            BookmarksFragment.openSelection(owner, false);
        } else if (id == R.id.bookmarks_open_in_private_tabs_button) {
            BookmarksFragment.openSelection(owner, true);
        } else if (id == R.id.edit_menu_done_button) {
            owner.setMode(BookmarkMode.NORMAL);
        } else {
            handled = false;
        }
        return handled;
    }
}
