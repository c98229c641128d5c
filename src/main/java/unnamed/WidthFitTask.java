/*
 * Deferred step of scheduleWidthFit. It fits the host's current dialog to the content view and
 * hands the host the remover to run on dismiss; the host receives null if it has no dialog.
 */
package unnamed;

import android.view.View;

final class WidthFitTask implements java.lang.Runnable {
  final View view;
  final DialogHost callback;

  WidthFitTask(View view, DialogHost callback) {
    this.view = view;
    this.callback = callback;
  }

  @Override
  public final void run() {
    Runnable runnable = BaseSettingsFragment.fitDialogWidth(view, callback.getDialog(), false);
    callback.setDismissListener(runnable);
  }
}
