/*
 * Passes the confirmation fragment's dismissal back to its dialog. It first calls the optional
 * platform dismiss listener with the dialog, then tells the dialog's controller that the flow is
 * finished.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissCallback implements DismissListener {
    final DownloadDialog dialog;
    final DialogInterface.OnDismissListener dismissListener;

    DismissCallback(DownloadDialog dialog, DialogInterface.OnDismissListener dismissListener) {
        this.dialog = dialog;
        this.dismissListener = dismissListener;
    }

    @Override
    public final void onDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        dialog.controller.notifyFinished();
    }
}
