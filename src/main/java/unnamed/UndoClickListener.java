/*
 * Handles the undo button. With no listener the bar always hides. With one, the listener's canHide
 * decides whether it does.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;

final class UndoClickListener implements View.OnClickListener {
    final UndoBarController controller;

    UndoClickListener(UndoBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        boolean canHide = true;
        if (this.controller.listener != null) {
            UndoListener undoListener = this.controller.listener;
            Parcelable savedState = this.controller.savedState;
            canHide = undoListener.canHide();
        }
        if (canHide) {
            this.controller.hide(true);
        }
    }
}
