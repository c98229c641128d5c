package unnamed;

import android.view.View;
import android.widget.Toast;

/**
 * Clears browsing data at once, without confirmation. The button stays disabled for the rest of
 * this view's life.
 */
final class ResetClickListener implements View.OnClickListener {
  final AboutFragment fragment;

    ResetClickListener(AboutFragment fragment) {
      this.fragment = fragment;
    }

  @Override
  public final void onClick(View view) {
    AndroidUtils.clearBrowsingData();
    view.setEnabled(false);
    Toast.makeText(view.getContext(), R.string.settings_reset_toast, Toast.LENGTH_SHORT).show();
  }
}
