/*
 * For each visited drop button, creates a drag handler tied to the drag area and gives it the
 * shared drop buttons as its session.
 */
package unnamed;

import com.doffman.dragarea.DragArea;
import com.opera.android.dragndrop.DragAreaDropButton;
import com.opera.android.dragndrop.DragAreaDropButtons;

public final class DragAreaBinder implements ViewVisitor {
    final DragAreaDropButtons buttons;
    final DragArea area;

    public DragAreaBinder(DragAreaDropButtons buttons, DragArea area) {
        this.buttons = buttons;
        this.area = area;
    }

    @Override
    public final void visit(Object view) {
        // The visited object must be a DragAreaDropButton, or the cast throws.
        DragHandler handler = DragHandler.create((DragAreaDropButton) view, this.area);
        handler.session = this.buttons;
    }
}
