/*
 * Dialog shell for download confirmation. It hosts a DownloadConfirmationFragment wired to a
 * DismissCallback, so dismissing the fragment reaches DownloadDialogController.notifyFinished.
 * Showing the dialog resumes a paused download unless the "compression" setting is on.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

final class DownloadDialog extends BaseDialog {
    final DownloadDialogController controller;

    public DownloadDialog(DownloadDialogController controller, Context context) {
        super((FragmentActivity)context);
        this.controller = controller;
    }

    @Override
    public final void show() {
        super.show();
        if (controller.download.isPaused() && !AppServices.getSettings().getBoolean("compression")) {
            controller.download.resume();
        }
    }

    @Override
    public final BaseFragment2 createDialog(DialogInterface.OnDismissListener listener) {
        return DownloadConfirmationFragment.newInstance(controller.download, new DismissCallback(this, listener));
    }
}
