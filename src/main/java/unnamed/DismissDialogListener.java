/*
 * Cancel-button handler for the clear-data dialog; it dismisses the dialog and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
  final AboutFragment fragment;

    DismissDialogListener(AboutFragment fragment) {
      this.fragment = fragment;
    }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
