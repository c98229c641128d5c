/*
 * Button handler for the clear-history confirmation dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class ClearHistoryDialogListener implements DialogInterface.OnClickListener {
    final ClearHistoryDialogFragment fragment;

    ClearHistoryDialogListener(ClearHistoryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the positive button clears history through the fragment's panel manager.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.controller.manager.Clear();
        }
        // Dismisses for either button, so the dialog always closes.
        dialog.dismiss();
    }
}
