/*
 * Confirmation dialog for clearing all history. One ClearHistoryDialogListener handles both
 * buttons, and only the yes button reaches the panel's history manager.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public final class ClearHistoryDialogFragment extends BaseDialogFragment {
    final HistoryPanel controller;

    public ClearHistoryDialogFragment(HistoryPanel controller) {
        this.controller = controller;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        ClearHistoryDialogListener listener = new ClearHistoryDialogListener(this);
        DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.setMessage(R.string.delete_history_confirmation);
        dialog.setPositiveButton(R.string.yes_button, listener);
        dialog.setNegativeButton(R.string.no_button, listener);
        // DialogBuilder is returned as the Dialog itself, so it must be a Dialog subclass.
        return dialog;
    }
}
