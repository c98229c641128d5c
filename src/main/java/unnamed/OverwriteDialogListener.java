/*
 * Handles the overwrite prompt raised by save. The dialog is always dismissed, and only the
 * positive button calls save(true) to overwrite. Any other button leaves the download unsaved and
 * the fragment open.
 */
package unnamed;

import android.content.DialogInterface;

final class OverwriteDialogListener implements DialogInterface.OnClickListener {
    final DownloadConfirmationFragment fragment;

    private OverwriteDialogListener(DownloadConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    OverwriteDialogListener(DownloadConfirmationFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                fragment.save(true);
                break;
        }
    }
}
