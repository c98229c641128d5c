/*
 * Runs a given task when a dialog is dismissed; fitDialogWidth uses it to remove its layout
 * listener.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissRunner implements DialogInterface.OnDismissListener {
  final Runnable action;

  DismissRunner(Runnable action) {
    this.action = action;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    action.run();
  }
}
