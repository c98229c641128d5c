// Stand-in for the drag library's event (com.doffman.dragarea), kept in the package the code uses: one step of a drag, as DragArea hands it to a DragEventHandler.
package unnamed;

/**
 * type follows android.view.DragEvent: 1 started, 2 location, 3 drop, 4 ended, 5 entered, 6
 * exited. x and y are the pointer in the drag area's coordinates; data is what is dragged.
 */
public final class DragEvent {
    public final int type;
    public final int x;
    public final int y;
    public final Object data;

    public DragEvent(int type, int x, int y, Object data) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.data = data;
    }
}
