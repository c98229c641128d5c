/*
 * Opens each item in a new tab through a bookmark navigation, using the tab mode and foreground
 * choice from BookmarksFragment.runAction. Every item must be a BookmarkEntry, because the list is
 * cast.
 */
package unnamed;

import android.widget.Toast;

import java.util.List;

final class MoveItemsRunnable implements Runnable {
    final BookmarksFragment fragment;
    final List items;
    final TabOpenMode mode;
    final boolean foreground;

    MoveItemsRunnable(BookmarksFragment fragment, List items, TabOpenMode mode, boolean foreground) {
        this.fragment = fragment;
        this.items = items;
        this.mode = mode;
        this.foreground = foreground;
    }

    @Override
    public final void run() {
        for (BookmarkEntry item : (List<BookmarkEntry>) items) {
            NavigationParamsBuilder builder = NavigationParams.forBookmark(item.getBookmark().query);
            builder.tabPlacement = NewTabSource.BOOKMARK;
            builder.activation = this.mode;
            builder.foreground = this.foreground;
            builder.load();
        }

        if (!this.foreground) {
            // Shown only when tabs open in the background; duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.fragment.getActivity(), 2131362231, 0).show();
        }
    }
}
