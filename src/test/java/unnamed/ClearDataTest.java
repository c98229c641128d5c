/*
 * In landscape, loads one page and stores a saved credential, a geolocation allow list and the
 * current installation id. Clears data from the settings screen with three boxes ticked and checks
 * that all four are gone or changed and the history is empty. A second pass sets the allow list
 * again and presses reset, which must empty it and leave the reset button disabled.
 */
package unnamed;

import static com.opera.android.BrowsingTest.page;
import static com.opera.android.BrowsingTest.typeUrlAndLoad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.crashhandler.CrashHandler;
import com.opera.android.custom_views.CheckBox;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's clear-data dialog and its reset button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ClearDataTest {
    @Test
    public void clearDataEmptiesTheHistoryAndResetDropsSitePermissions() throws IOException {
        OperaMainActivity activity = AppStart.browser();
        typeUrlAndLoad(activity, page(activity, "first.html", "First page"));
        // The history screen shows 2 rows after one page load. The final check, after clearing,
        // expects 0.
        assertEquals(2, HistoryTest.rows(HistoryTest.openHistory(activity)).size());

        // Clear data, with browsing data, saved passwords and site permissions ticked.
        PasswordFormData form = new PasswordFormData();
        form.origin = "http://a.example/login";
        Credentials saved = new Credentials();
        saved.username = "ann";
        saved.password = "secret";
        CredentialStore.instance.store(form, saved);
        SettingsManager settings = AppServices.getSettings();
        settings.putSet("geolocation_allow_list", Collections.singleton("http://a.example"));
        // The installation id is read before clearing so the test can show afterwards that
        // clearing changed it.
        String clientId = CrashHandler.getInstallationId();
        View root = SettingsScreenTest.openSettings(activity).getView();
        root.findViewById(R.id.clear_data).performClick();
        AppStart.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.clear_browsing_checkbox)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.clear_cache_checkbox)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.site_permission_checkbox)).setChecked(true);
        // The dialog's confirm button is found by its label text in the dialog's window.
        RateAppTest.findButton(dialog.getWindow().getDecorView(), activity.getString(R.string.clear_msg_clear))
                .performClick();
        AppStart.idle();
        assertTrue(settings.getSet("geolocation_allow_list").isEmpty());
        assertNull(CredentialStore.instance.find(form));
        // Clearing data also produces a new installation id.
        assertFalse(clientId.equals(CrashHandler.getInstallationId()));
        // Back leaves settings so that history can be opened on a fresh screen.
        activity.onBackPressed();
        AppStart.idle();
        assertTrue(HistoryTest.rows(HistoryTest.openHistory(activity)).isEmpty());

        // Reset puts the site permissions back to their default, empty lists.
        settings.putSet("geolocation_allow_list", Collections.singleton("http://a.example"));
        // Settings is opened again, and reset is taken from the new view.
        View reset = SettingsScreenTest.openSettings(activity).getView().findViewById(R.id.reset);
        reset.performClick();
        AppStart.idle();
        assertTrue(settings.getSet("geolocation_allow_list").isEmpty());
        // After a reset, the reset button is disabled.
        assertFalse(reset.isEnabled());
    }
}
