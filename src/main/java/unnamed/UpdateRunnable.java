/*
 * The fragment's ready callback: it clears the fragment's pending reference, then re-evaluates the
 * OK button.
 */
package unnamed;

final class UpdateRunnable implements Runnable {
    final DownloadConfirmationFragment fragment;

    UpdateRunnable(DownloadConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.pendingRunnable = null;
        fragment.updateOkButton();
    }
}
