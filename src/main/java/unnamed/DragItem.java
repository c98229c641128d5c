/*
 * Pairs a drag event handler with its view and a dragging flag that starts false.
 */
package unnamed;

import android.view.View;

public final class DragItem {
    public DragEventHandler item;
    public View view;
    public boolean dragging;

    public DragItem(DragEventHandler item, View view) {
        this.item = item;
        this.view = view;
        dragging = false;
    }
}
