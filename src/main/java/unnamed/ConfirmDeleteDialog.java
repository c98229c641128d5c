/*
 * Asks the user to confirm deleting a number of bookmarks and runs the given action if they
 * accept. newInstance sets the action and the item count as plain fields, and one
 * ConfirmDeleteClickListener serves both buttons. onCreateDialog returns the DialogBuilder itself
 * as the Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public final class ConfirmDeleteDialog extends BaseDialogFragment {
    private int count;
    Runnable onConfirm;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ConfirmDeleteClickListener listener = new ConfirmDeleteClickListener(this);
        Context context = getActivity();
        DialogBuilder builder = new DialogBuilder(context);
        // The count fills the message's format argument, for example 3 when three items are to be
        // deleted.
        builder.setMessage(context.getResources().getString(R.string.bookmark_delete_dialog_message, new Object[]{Integer.valueOf(this.count)}));
        builder.setPositiveButton(R.string.button_delete, listener);
        builder.setNegativeButton(R.string.button_cancel, listener);
        return builder;
    }

    /**
     * Both delete and items are stored without checks; onConfirm is run only when the positive
     * button is clicked.
     */
    static ConfirmDeleteDialog newInstance(Runnable delete, int items) {
        ConfirmDeleteDialog dialog = new ConfirmDeleteDialog();
        dialog.onConfirm = delete;
        dialog.count = items;
        return dialog;
    }
}
