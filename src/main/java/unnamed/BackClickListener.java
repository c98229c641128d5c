/*
 * Click handler given to the edit toolbar's FragmentController; each click returns the held
 * fragment to NORMAL mode.
 */
package unnamed;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final BookmarksFragment fragment;

    BackClickListener(BookmarksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.setMode(BookmarkMode.NORMAL);
    }
}
