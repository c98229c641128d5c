package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.SyncUi.click;
import static unnamed.SyncUi.openSyncPage;
import static unnamed.SyncUi.submit;

import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.sync.NativeSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sign-in form's error paths (wrong password, malformed address), and its forgotten-password link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SyncSignInErrorsTest {
    @Test
    public void wrongPasswordShowsTheErrorAndTheLinkOpensTheAccountPage() {
        OperaMainActivity activity = AppStart.browser();
        openSyncPage(activity);
        SignInFragment form = submit(activity, R.id.sync_button_secondary, "ann@example.com", "short");
        assertEquals(0, NativeSyncManager.getStatus());
        assertEquals(View.VISIBLE, form.statusText.getVisibility());
        assertEquals(activity.getString(R.string.sign_in_error_already_registered_username),
                form.statusText.getText().toString());
        assertEquals(View.VISIBLE, form.submitButton.getVisibility());

        // A malformed address, checked by the account service when the field is left, is refused.
        form.emailField.setText("ann@@example.com");
        form.emailField.requestFocus();
        form.passwordField.requestFocus();
        AppStart.idle();
        assertEquals(activity.getString(R.string.sign_in_error_invalid_email), form.statusText.getText().toString());

        // The forgotten-password link opens the account page for the address in a new tab.
        click(form.rootView.findViewById(R.id.sign_in_forgot_password_link));
        TabController2 tab = OperaMainActivity.getTabManager(activity).currentTab;
        assertEquals(2, OperaMainActivity.getTabManager(activity).tabs.size());
        assertTrue(tab.url, tab.url.endsWith("/account/lost-password?username=ann%40%40example.com"));
    }
}
