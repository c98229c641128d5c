package unnamed;

import android.view.View;

import com.doffman.dragarea.DragArea;

/** Drag handling helper object */
public class DragHandler {
    public DragEventListener session;

    protected DragHandler(DragArea area) {
        component = area;
    }

    /** The drag area this handler belongs to */
    protected final DragArea component;

    /**
     * reset and onBind do nothing here, and subclasses may override them.
     */
    public void reset() {
    }

    public void onBind(View target, Object object) {
    }

    public final void setOffset(int v) {
        component.setOffset(v);
    }

    /** Tints the shadow of the drag under way for a DragState2 value (over a drop button). */
    public final void setState(int state) {
        DragArea.Drag drag = component.e;
        if (drag != null) {
            drag.shadow.applyTint(state);
            drag.c.invalidate();
        }
    }

    /** Create a drag handler for provided view */
    public static DragHandler create(View view, DragArea target) {
        // Always returns a DraggableView.
        return new DraggableView(view, target);
    }

}
