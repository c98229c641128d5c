/*
 * Handles rows dismissed from the bookmark list: it keeps only normal bookmarks and bookmarks-bar
 * folders, returns the fragment to normal mode, then hands each kept row to the fragment's
 * actionMenu.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class BookmarkSelectionCallback implements DismissCallback2 {
    final BookmarksFragment owner;

    private BookmarkSelectionCallback(BookmarksFragment bookmarksFragment) {
        this.owner = bookmarksFragment;
    }

    BookmarkSelectionCallback(BookmarksFragment bookmarksFragment, byte unused) {
        this(bookmarksFragment);
    }

    @Override
    public final void onDismiss(DismissedItem[] dismissedItems) {
        // Rows of any other type, such as headers or parent-folder rows, are dropped here and
        // never reach actionMenu.
        List<BookmarkItemWrapper> selectedItems = new ArrayList<>();
        for (DismissedItem item : dismissedItems) {
            BookmarkItemWrapper wrapper = (BookmarkItemWrapper) item.item;
            boolean removable = wrapper.type == BookmarkItemType.NORMAL || wrapper.type == BookmarkItemType.BOOKMARKS_BAR_FOLDER;
            if (removable) {
                selectedItems.add(wrapper);
            }
        }
        // The mode is switched before any row is added, and each addItems call gets a one-element
        // list, so kept rows are added one at a time in dismissal order.
        this.owner.setMode(BookmarkMode.NORMAL);
        for (BookmarkItemWrapper selected : selectedItems) {
            this.owner.actionMenu.addItems(Arrays.asList(new BookmarkItemWrapper[]{selected}));
        }
    }
}
