package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Menu shown in edit mode: open the selected bookmarks in new tabs, in new private tabs, and done.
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
        return new int[]{R.id.bookmarks_open_in_tabs_button, R.id.bookmarks_open_in_private_tabs_button, R.id.edit_menu_done_button};
    }

    @Override
    public final boolean matches(int id) {
        // Returns true only for the three ids from getIds. Any other id leaves the fragment
        // untouched.
        boolean handled = true;
        if (id == R.id.bookmarks_open_in_tabs_button) {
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
