/*
 * Sets every visited drop button to the state given by the stored index.
 */
package unnamed;

import com.opera.android.dragndrop.DragAreaDropButton;
import com.opera.android.dragndrop.DragAreaDropButtons;

public final class IndexedDropButtonAction implements ViewVisitor {
    final DragAreaDropButtons buttons;
    /**
     * Passed unchanged to setState on each visited button.
     */
    final int index;

    public IndexedDropButtonAction(DragAreaDropButtons buttons, int index) {
        this.buttons = buttons;
        this.index = index;
    }

    @Override
    public final void visit(Object view) {
        ((DragAreaDropButton) view).setState(this.index);
    }
}
