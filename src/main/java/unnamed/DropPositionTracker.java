/*
 * Finds where a dragged bookmark would land in the list and triggers the reorder animation.
 * findDropPosition maps each gesture point to a list position. It returns -1 when the point is
 * outside the list, is not on a gap between rows, or the drop is not allowed. When the result
 * changes, updateIndicator computes the target index with adjustPosition, calls animateReorder,
 * then resets to -1. It reads the owner's listView, draggedItem, adapters and shared hitRect.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

final class DropPositionTracker implements GestureListener {

    final BookmarkDragListener owner;
    /**
     * -1 means no drop position. onGesture acts only when the value changes.
     */
    private int dropPosition;

    private DropPositionTracker(BookmarkDragListener owner) {
        this.owner = owner;
        dropPosition = -1;
    }

    DropPositionTracker(BookmarkDragListener owner, byte unused) {
        this(owner);
    }

    @Override
    public final void onGesture(int x, int y) {
        int position = findDropPosition(x, y);
        if (position != dropPosition) {
            dropPosition = position;
            updateIndicator();
        }
    }

    private int findDropPosition(int x, int y) {
        ListView listView = owner.listView;
        if (!owner.hitTest(listView, x, y)) {
            return -1;
        }
        int childCount = listView.getChildCount();
        // Runs childCount + 1 times so gaps above the first and below the last visible row are
        // covered. At step i, childAfter is the row above the gap and childBefore the row below
        // it.
        for (int i = 0; i < childCount + 1; i++) {
            View childAfter = i > 0 ? listView.getChildAt(i - 1) : null;
            View childBefore = i < childCount ? listView.getChildAt(i) : null;
            // A gap is hit within a third of the item height around the edge between two items.
            boolean hit = false;
            if (childBefore != null && childBefore.isShown()) {
                childBefore.getHitRect(owner.hitRect);
                // Example: a 90-pixel row with top 300 gives a margin of 30, so any y from 271 to
                // 329 hits the gap above it.
                int marginTop = owner.hitRect.height() / 3;
                hit = !owner.hitRect.isEmpty()
                        && owner.hitRect.top - marginTop < y && y < owner.hitRect.top + marginTop;
            }
            if (!hit && childAfter != null && childAfter.isShown()) {
                childAfter.getHitRect(owner.hitRect);
                int marginBottom = owner.hitRect.height() / 3;
                hit = !owner.hitRect.isEmpty()
                        && owner.hitRect.bottom - marginBottom < y && y < owner.hitRect.bottom + marginBottom;
            }
            if (hit) {

                BookmarkItemWrapper wrapperAfter = BookmarkDragListener.itemOf(childAfter);
                BookmarkItemWrapper wrapperBefore = BookmarkDragListener.itemOf(childBefore);
                BookmarkItemWrapper draggedItem = owner.draggedItem;
                // Rejects a gap with no item rows on either side, or one whose lower row is
                // movable, unless a folder is dragged onto a HEADER row.
                if (wrapperBefore == null && wrapperAfter == null ||
                        wrapperBefore != null && wrapperBefore.type.movable &&
                                !(draggedItem.isFolder() && wrapperBefore.type == BookmarkItemType.HEADER)) {
                    return -1;
                }



                boolean valid = true;
                // The boundary checks below apply only when the dragged item's own parent is open.
                // Otherwise any gap that got this far is accepted.
                BookmarkFolder destinationFolder = draggedItem.item.getParentFolder();
                if (destinationFolder.isOpen()) {

                    BookmarkFolder2 bar = (BookmarkFolder2) destinationFolder;
                    checkFolder:
                    {
                        Set<BookmarkItemType> barsSet = EnumSet.of(
                                BookmarkItemType.ANDROID_BOOKMARKS_FOLDER,
                                BookmarkItemType.BOOKMARKS_BAR_FOLDER);
                        // boundaryBefore is the item above the gap, ignored for the two bar folder
                        // types. boundaryAfter is the item below the gap.
                        BookmarkItem boundaryBefore =
                                wrapperAfter == null || barsSet.contains(wrapperAfter.type)
                                        ? null : wrapperAfter.item;
                        BookmarkItem boundaryAfter = wrapperBefore == null
                                ? null : wrapperBefore.item;
                        BookmarkItem movedItem = draggedItem.item;

                        List itemList = bar.getChildren();
                        boolean containsBoundaryBefore = false;
                        if (boundaryBefore != null) {
                            int indexOfBoundaryBefore = itemList.indexOf(boundaryBefore);
                            // The item above counts when it is among the first child_count
                            // children, and the item below counts when it is at or past that
                            // count. Example: with 3 node children and 5 listed children, indices
                            // 0 to 2 count for the item above and 3 to 4 for the item below.
                            containsBoundaryBefore = indexOfBoundaryBefore >= 0
                                    && indexOfBoundaryBefore < bar.node.child_count();
                        }
                        boolean containsBoundaryAfter = false;
                        if (boundaryAfter != null) {
                            int indexOfBoundaryAfter = itemList.indexOf(boundaryAfter);
                            containsBoundaryAfter = indexOfBoundaryAfter >= 0
                                    && indexOfBoundaryAfter >= bar.node.child_count();
                        }
                        // A folder must stay within the first child_count children, and a
                        // non-folder must stay at or past that count. Crossing either boundary
                        // invalidates the drop.
                        if (movedItem.isFolder()) {
                            if (containsBoundaryAfter) {
                                valid = false;
                                break checkFolder;
                            }
                            if (boundaryBefore != null && !containsBoundaryBefore) {
                                valid = false;
                                break checkFolder;
                            }
                        } else {
                            if (containsBoundaryBefore) {
                                valid = false;
                                break checkFolder;
                            }
                            if (boundaryAfter != null && !containsBoundaryAfter) {
                                valid = false;
                                break checkFolder;
                            }
                        }
                    }
                }
                if (valid) {
                    // Gives the list position of the row below the gap, or one past the row above
                    // at the end of the list.
                    return childBefore != null
                            ? listView.getPositionForView(childBefore)
                            : listView.getPositionForView(childAfter) + 1;
                } else {
                    return -1;
                }
            }
        }
        return -1;
    }

    private void updateIndicator() {
        if (dropPosition >= 0) {
            BookmarkListFragment list = owner.panel;
            List<Integer> immovable;
            if (list.adapter.isEmpty()) {
                immovable = Collections.<Integer>emptyList();
            } else {
                // Collects, in ascending order, the positions of rows whose type has the movable
                // flag. adjustPosition relies on that order.
                immovable = new ArrayList<Integer>(2);
                for (int i = 0; i < list.adapter.getCount(); i++) {
                    BookmarkItemWrapper wrapper = list.adapter.getItemAt(i);
                    if (wrapper.type.movable) {
                        immovable.add(i);
                    }
                }
            }

            // Skipped only when the position is 0 and row 0 is among the collected rows.
            if (dropPosition != 0 || !immovable.contains(dropPosition)) {
                int from = owner.adapter.indexOfItem(owner.draggedItem);

                // Dropping directly above or below the dragged row (from or from + 1) leaves the
                // order unchanged, so nothing is animated.
                if (from + 1 != dropPosition && from != dropPosition) {


                    int to = adjustPosition(dropPosition, from, immovable);
                    BookmarkDragListener.animateReorder(owner, from, dropPosition, to, owner.draggedItem);
                    // Setting the position back to -1 makes the next gesture compute a fresh
                    // position.
                    reset();
                }
            }
        }
    }

    // Subtracts the listed rows that precede the position.
    private static int adjustPosition(int position, int fromPosition, List<Integer> immovable) {
        if (position == 0) {
            return position;
        }
        // Example: position 5, collected rows [1, 3, 7] and from 2. Rows 1 and 3 give -2, the loop
        // stops at 7, and since 2 < 5 the result is 5 - 2 - 1 = 2.
        int offset = 0;
        for (int immovablePosition : immovable) {
            if (position > immovablePosition) {
                offset--;
            } else {
                break;
            }
        }
        // When moving down, the dragged row sits above the target, hence the extra -1.
        if (fromPosition < position) {
            return position + offset - 1;
        } else {
            return position + offset;
        }
    }

    public final void reset() {
        dropPosition = -1;
        updateIndicator();
    }
}
