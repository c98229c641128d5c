/*
 * Resets the owning BookmarkDragListener's drag state whenever the observed data changes, unless a
 * drop is in progress: it marks the drop to be skipped, clears the highlight and resets the drag
 * area.
 */
package unnamed;

import android.database.DataSetObserver;

final class BookmarkDataObserver extends DataSetObserver {

    final BookmarkDragListener owner;

    private BookmarkDataObserver(BookmarkDragListener owner) {
        this.owner = owner;
    }

    BookmarkDataObserver(BookmarkDragListener owner, byte unused) {
        this(owner);
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        if (!owner.isDropping) {
            owner.skipDrop = true;
            owner.clearHighlight();
            owner.dragArea.reset();
        }
    }
}
