/*
 * Owns one download's confirmation dialog and ends the flow only once. notifyFinished stops the
 * download through DownloadManager2 if it was never finished, then posts a CallbackEvent carrying
 * the TabController. A flag blocks repeat calls from both the fragment's dismissal and onHide.
 */
package unnamed;

import android.content.Context;

public final class DownloadDialogController implements DialogController {
    final Download download;
    private final TabController callback;
    private boolean finished;
    BaseDialog dialog;

    public DownloadDialogController(Download download, TabController callback) {
        this.download = download;
        this.callback = callback;
    }

    @Override
    public final Dialog2 createDialog(Context context) {
        dialog = new DownloadDialog(this, context);
        return dialog;
    }

    /**
     * Example: when the dialog is dismissed without saving, download.finished is false, so the
     * download is stopped and removed before the event is posted.
     */
    final void notifyFinished() {
        if (!finished) {
            if (!download.finished) {
                DownloadManager2.getInstance().stop(download);
            }
            EventBus.post(new CallbackEvent(callback));
            finished = true;
        }
    }

    @Override
    public final void onResult(Dialog2 dialog2, String event) {
    }

    @Override
    public final void onHide() {
        // If no dialog was ever created, nothing else will end the flow, so it ends here.
        if (dialog == null) {
            notifyFinished();
        }
        dialog = null;
    }

    @Override
    public final void cancel() {
    }
}
