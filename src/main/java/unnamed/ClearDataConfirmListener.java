/*
 * Runs when Clear is pressed in the clear-data dialog. It reads the three checkboxes and posts one
 * bus event for each box that is checked. For site permissions it also resets the geolocation and
 * user-media allow and deny sets, and shows the id from CrashHandler.generateInstallationId on the
 * id row. A toast confirms only if at least one box was checked, and the dialog closes in every
 * case.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.opera.android.crashhandler.CrashHandler;
import com.opera.android.custom_views.CheckBox;
import com.opera.android.settings.StatusButton;

final class ClearDataConfirmListener implements DialogInterface.OnClickListener {

  final AboutFragment fragment;
  final DialogBuilder dialog;
  final StatusButton button;
  final Context context;

  ClearDataConfirmListener(AboutFragment fragment, DialogBuilder dialog, StatusButton button,
      Context context) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.button = button;
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // The boxes are read at click time from the dialog on screen, so the user's final choices are
    // the ones used.
    boolean clearBrowsing = ((CheckBox) dialog.findViewById(R.id.clear_browsing_checkbox))
        .isChecked();
    boolean clearCache = ((CheckBox) dialog.findViewById(R.id.clear_cache_checkbox)).isChecked();
    boolean clearSitePermissions = ((CheckBox) dialog.findViewById(R.id.site_permission_checkbox))
        .isChecked();

    if (clearBrowsing) {
      EventBus.post(new ClearAllDataEvent());
    }
    if (clearCache) {
      EventBus.post(new ClearPasswordsEvent());
    }
    if (clearSitePermissions) {
      EventBus.post(new ClearSitePermissionsEvent());
      SettingsManager settingsManager = AppServices.getSettings();
      // Passes the allow key and the deny key of one permission type to resetSets together.
      settingsManager
          .resetSets("geolocation_allow_list", "geolocation_deny_list");
      settingsManager
          .resetSets("user_media_allow_list", "user_media_deny_list");
      button.setStatus((CharSequence) CrashHandler.generateInstallationId());
    }

    // If no box is checked, nothing is cleared and no toast appears, but the dialog still closes
    // below.
    if (clearBrowsing || clearCache || clearSitePermissions) {
      Toast.makeText(context, R.string.clear_msg_confirm, 0).show();
    }
    dialogInterface.dismiss();
  }
}
