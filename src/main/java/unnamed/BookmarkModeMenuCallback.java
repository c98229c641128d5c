package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Menu shown in normal mode, with expand all, collapse all and switching to edit mode.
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
    public final View createView(View itemView, LayoutInflater inflater) {
        return inflater.inflate(R.layout.bookmark_normal_mode_menu, null);
    }

    @Override
    public final int[] getIds() {
        // These ids must match the ones handled in matches.
        return new int[]{R.id.expand_all_item, R.id.collapse_all_item, R.id.edit_mode_item};
    }

    @Override
    public final boolean matches(int id) {
        // Returns true only for the three ids from getIds. Any other id leaves the fragment
        // untouched.
        boolean handled = true;
        if (id == R.id.expand_all_item) {
            BookmarksFragment.setAllExpanded(owner, true);
        } else if (id == R.id.collapse_all_item) {
            BookmarksFragment.setAllExpanded(owner, false);
        } else if (id == R.id.edit_mode_item) {
            owner.setMode(BookmarkMode.EDIT);
        } else {
            handled = false;
        }
        return handled;
    }
}
