/*
 * Watches bookmark model events for an editor fragment and drops references that may be stale. Any
 * general change clears both parent and original, while a move clears only the fields whose item
 * was moved. A cleared original makes the fragment treat the save as a new item, and a cleared
 * parent is rebuilt from the folder path on confirm.
 */
package unnamed;

import java.util.Collection;

final class BookmarkModelObserver2 extends NoOpTimelineListener {

    final BookmarkEditorFragment fragment;

    private BookmarkModelObserver2(BookmarkEditorFragment fragment) {
        this.fragment = fragment;
    }

    BookmarkModelObserver2(BookmarkEditorFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onChanged() {
        if (fragment.parent != null) {
            clearParent();
        }
        if (fragment.original != null) {
            clearOriginal();
        }
    }

    @Override
    public final void onItemsMoved(Collection items, BookmarkFolder parent) {
        if (fragment.parent != null && items.contains(
                fragment.parent)) {
            clearParent();
        }
        if (fragment.original != null && items.contains(
                fragment.original)) {
            clearOriginal();
        }
    }

    @Override
    public final void onItemMoved(BookmarkItem item, BookmarkFolder parent) {
        if (fragment.parent != null && item.equals(
                fragment.parent)) {
            clearParent();
        }
        if (fragment.original != null && item.equals(
                fragment.original)) {
            clearOriginal();
        }
    }

    private void clearOriginal() {
        fragment.original = null;
    }

    private void clearParent() {
        fragment.parent = null;
    }
}
