/*
 * Serves both buttons of the delete confirmation dialog: any click dismisses it, and only the
 * positive button runs the stored delete action.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final ConfirmDeleteDialog dialog;

    ConfirmDeleteClickListener(ConfirmDeleteDialog confirmDeleteDialog) {
        this.dialog = confirmDeleteDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // -1 is DialogInterface.BUTTON_POSITIVE, so cancel only dismisses.
        if (which == -1) {
            this.dialog.onConfirm.run();
        }
    }
}
