/*
 * Holds a list of items and a flag until run, then passes them to BookmarksFragment.openItems,
 * which takes the flag as its privateMode argument.
 */
package unnamed;

import java.util.List;

final class ApplyItemsRunnable implements Runnable {
    final BookmarksFragment fragment;
    final List items;
    final boolean moveAll;

    ApplyItemsRunnable(BookmarksFragment fragment, List items, boolean moveAll) {
        this.fragment = fragment;
        this.items = items;
        this.moveAll = moveAll;
    }

    @Override
    public final void run() {
        BookmarksFragment.openItems(fragment, items, moveAll);
    }
}
