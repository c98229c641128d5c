package unnamed;

import java.util.List;

/**
 * After the delete animation, it hands the rows to actionMenu, where they wait until a commit
 * passes them to ItemsChangeListener.
 */
final class UndoAddCallback implements ItemsCallback {
    final BookmarksFragment fragment;

    UndoAddCallback(BookmarksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(final List items) {
        fragment.actionMenu.addItems(items);
    }
}
