package unnamed;

import android.view.View;
import android.widget.Toast;

/**
 * Clears browsing data and puts the screen's settings back to their defaults at once, without
 * confirmation. The button stays disabled for the rest of this view's life.
 */
final class ResetClickListener implements View.OnClickListener {
  final AboutFragment fragment;

    ResetClickListener(AboutFragment fragment) {
      this.fragment = fragment;
    }

  @Override
  public final void onClick(View view) {
    AndroidUtils.clearBrowsingData();
    // Each setting the screen shows (the tags of its controls) takes its default again; the
    // change events update the screen and the engine.
    SettingsManager settings = AppServices.getSettings();
    for (String key : new String[] { "accept_cookies", "block_popups", "text_wrap", "image_mode",
        "user_agent", "app_layout", "geolocation", "javascript", "experiments" }) {
      settings.putInt(key, settings.defaults.getInt(key, 0));
    }
    view.setEnabled(false);
    Toast.makeText(view.getContext(), R.string.settings_reset_toast, Toast.LENGTH_SHORT).show();
  }
}
