/*
 * Forwards drag events for one DraggableView to that view's current session. handle converts the
 * event's point from the drag area's coordinates into those of the view passed as relative. It
 * then picks the session callback by event type. When the owner has no session, the event is
 * dropped.
 */
package unnamed;

import android.view.View;

import com.doffman.dragarea.DragArea;

final class DragEventDispatcher implements DragEventHandler {
    final DraggableView owner;
    private final DragArea dragArea;

    DragEventDispatcher(DraggableView draggableView, DragArea dragArea) {
        super();
        this.owner = draggableView;
        this.dragArea = dragArea;
    }

    @Override
    public final void handle(View relative, DragEvent ev) {
        int[] target;
        int[] container;
        int x = ev.x;
        int y = ev.y;
        target = new int[2];
        container = new int[2];
        relative.getLocationOnScreen(target);
        this.dragArea.getLocationOnScreen(container);
        // Adds the area's screen origin and subtracts the view's. Example: with the area at screen
        // (0,100), the view at (20,300) and the event at (50,250), x = 50 - 20 + 0 = 30 and y =
        // 250 - 300 + 100 = 50.
        x = x - target[0] + container[0];
        y = y - target[1] + container[1];

        Object data = ev.data;
        // Types 1, 2 and 3 reach the session callbacks that take coordinates, and 4, 5 and 6 reach
        // the ones without them. Any other type is ignored.
        switch (ev.type) {
            case 1:
                if (owner.session != null) {
                    owner.session.onStartAt(owner, data, relative, x, y);
                }
                break;
            case 3:
                if (owner.session != null) {
                    owner.session.onEndAt(owner, data, relative, x, y);
                }
                break;
            case 4:
                if (owner.session != null) {
                    owner.session.onEnd(owner, data, relative);
                }
                break;
            case 5:
                if (owner.session != null) {
                    owner.session.onStart(owner, data, relative);
                }
                break;
            case 6:
                if (owner.session != null) {
                    owner.session.onMove(owner, data, relative);
                }
                break;
            case 2:
                if (owner.session != null) {
                    owner.session.onMoveAt(owner, data, relative, x, y);
                }
                break;
            default:
        }
    }
}
