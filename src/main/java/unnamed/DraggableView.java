/*
 * Registers a view as a drag source inside a DragArea. Construction creates a DragEventDispatcher
 * for this view and inserts a DragItem for it into the area's item list. The insertion point comes
 * from comparing integer lists the area returns per view. reset removes that item again before the
 * base reset, and onBind builds a DragShadow of the handle with an offset taken from the area's
 * fields.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.view.View;

import com.doffman.dragarea.DragArea;

import java.util.Iterator;
import java.util.List;

@TargetApi(8)
public final class DraggableView extends DragHandler {
    private final DragEventDispatcher dispatcher;

    protected DraggableView(View view, DragArea area) {
        super(area);

        // The dispatcher is also the handler carried by the inserted DragItem, which is how reset
        // finds this view's entry again.
        dispatcher = new DragEventDispatcher(this, this.component);

        DragArea dragArea = this.component;
        DragEventDispatcher dispatcher2 = dispatcher;

        List<DragItem> items = dragArea.a;
        List<Integer> zs = dragArea.a(view);

        // Find the insertion index that keeps the items ordered by their z-path
        int index = 0;
        for (DragItem item : items) {
            int position;

            List<Integer> otherZs = dragArea.a(item.view);

            // Counts the leading values the two lists share. Example: a new [0,2] against items
            // [0,3] then [0,1] moves past [0,3] because 2 <= 3, then stops at [0,1] because 2 > 1,
            // so it goes in at index 1. If one list is a prefix of the other, the scan stops, and
            // the new item goes after that item only when its own list is shorter.
            for (position = 0; position < zs.size() && position < otherZs.size() && zs.get(position).intValue() == otherZs
                    .get(position).intValue();
                    position++) {
            }

            if (position == zs.size() || position == otherZs.size()) {
                if (zs.size() < otherZs.size()) {
                    index += 1;
                }
                break;
            } else if (zs.get(position).intValue() <= otherZs.get(position).intValue()) {
                index += 1;
            } else {
                break;
            }
        }

        items.add(index, new DragItem(dispatcher2, view));
    }

    @Override
    public final void reset() {
        DragArea dragArea = component;
        DragEventHandler handler = dispatcher;
        Iterator<DragItem> it = dragArea.a.iterator();
        while (it.hasNext()) {
            DragItem item = (DragItem) it.next();
            if (item.item == handler) {
                // Only the first item carrying this dispatcher is removed. The break is needed
                // because removing through the list and then calling next() again would throw
                // ConcurrentModificationException.
                dragArea.a.remove(item);
                break;
            }
        }
        super.reset();
    }

    @Override
    public final void onBind(View handle, Object data) {
        DragShadow shadow;
        int[] outerWin = new int[2];
        int[] containerWin = new int[2];
        handle.getLocationOnScreen(outerWin);
        component.getLocationOnScreen(containerWin);
        // Moves the area's c and d_2 values into the handle's coordinates with the same add-area,
        // subtract-handle step that DragEventDispatcher uses.
        Point offset = new Point((int) component.c - outerWin[0]
                + containerWin[0], (int) component.d_2 - outerWin[1]
                + containerWin[1]);
        shadow = new DragShadow(handle, offset);
        // The data and shadow go to the area before the base class binding runs.
        component.a(data, shadow);
        super.onBind(handle, data);
    }
}
