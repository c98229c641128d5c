/*
 * Base class for settings fragments. It looks up the content view, closes the fragment through the
 * back stack, saves checkbox preferences, and fits dialog widths on tablets. fitDialogWidth
 * attaches a DialogWidthListener to the content view's layout observer. It either returns a
 * LayoutListenerRemover for that listener or ties the remover to dialog dismissal.
 * scheduleWidthFit defers that work through a Handler post.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.opera.android.custom_views.CheckBox;

public class BaseSettingsFragment extends Fragment {
  final View getContentView() {
    // Needs the fragment's view to exist, because getView() returns null before onCreateView and
    // after onDestroyView.
    return getView().findViewById(R.id.content_container);
  }

  public static void scheduleWidthFit(final View contentView, DialogHost dialogHost) {
    if (AppSettings.isTablet()) {
      // Posting to a new Handler on the calling thread delays the fit until after the current
      // message, for example until after the dialog has been shown.
      new Handler().post(new WidthFitTask(contentView, dialogHost));
    }
  }

  /**
   * Keeps the dialog as wide as the content view. Returns the task that removes the layout
   * listener, or null when the dialog runs it itself on dismiss.
   */
  public static Runnable fitDialogWidth(View contentView, Dialog dialog, boolean removeOnDismiss) {
    Runnable remover = null;

    if (dialog != null) {
      Window dialogWindow = dialog.getWindow();
      ViewTreeObserver observer = contentView.getViewTreeObserver();
      int dimen = contentView.getResources().getDimensionPixelSize(R.dimen.dialog_width_offset);
      DialogWidthListener listener = new DialogWidthListener(contentView, dimen, dialogWindow);
      Runnable listenerRemover = new LayoutListenerRemover(contentView, listener);
      if (removeOnDismiss) {
        dialog.setOnDismissListener(new DismissRunner(listenerRemover));
      } else {
        remover = listenerRemover;
      }
      // Applied once right away, so the dialog has the right size before the next layout pass.
      listener.onGlobalLayout();
      observer.addOnGlobalLayoutListener(listener);
    }
    return remover;
  }

  protected static void savePreference(CheckBox checkBox) {
    String key = checkBox.getTag().toString();
    AppServices.getSettings().putBoolean(key, checkBox.isChecked());
  }

  protected final void closeSelf() {
    // The pop is immediate, so the fragment is gone before the click handler that called this
    // returns.
    getFragmentManager().popBackStackImmediate();
  }
}
