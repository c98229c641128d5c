/*
 * Opens the app settings through AndroidUtils when the sync row is tapped, but only while the
 * fragment is added and neither detached nor being removed.
 */
package unnamed;

import android.view.View;

final class OpenSettingsListener implements View.OnClickListener {
  final AboutFragment fragment;

    OpenSettingsListener(AboutFragment fragment) {
      this.fragment = fragment;
    }

  @Override
  public final void onClick(View view) {
    if (!fragment.isDetached() && fragment.isAdded() && !fragment.isRemoving()) {
        AndroidUtils.openSettings("settings");
    }
  }
}
