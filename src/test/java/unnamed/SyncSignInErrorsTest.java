package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.SyncUi.click;
import static unnamed.SyncUi.find;

import android.view.View;
import android.widget.TextView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.sync.NativeSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sign-in form's error paths (an account never registered, a wrong password, a malformed
 * address), and its forgotten-password link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SyncSignInErrorsTest {
    @Test
    public void unknownAccountAndWrongPasswordShowTheirErrorsAndTheLinkOpensTheAccountPage() {
        OperaMainActivity activity = AppStart.browser();
        // Ann's account is on the account server.
        SyncController.registerAccount("ann@example.com", "ann", "secret123", "en");

        // Logging in, an address that was never registered is told so once the field is left.
        SyncUi.openSyncPage(activity);
        View signIn = find(activity, SyncLinkDialogFragment.class).rootView.findViewById(R.id.sync_button_secondary);
        assertEquals(activity.getString(R.string.sign_in_login), ((TextView) signIn).getText().toString());
        click(signIn);
        SignInFragment form = find(activity, SignInFragment.class);
        assertEquals(activity.getString(R.string.sign_in_login_button), form.submitButton.getText().toString());
        assertEquals(activity.getString(R.string.sign_in_visible_password), form.passwordField.getHint().toString());
        form.emailField.setText("nobody@example.com");
        form.emailField.requestFocus();
        form.passwordField.requestFocus();
        AppStart.idle();
        String notFound = activity.getString(R.string.sign_in_error_account_not_found);
        assertTrue(form.statusText.getText().toString().startsWith(notFound.substring(0, notFound.indexOf("_SYNC_LINK_"))));

        // Ann's address with a wrong password is refused as such.
        form.emailField.setText("ann@example.com");
        form.emailField.requestFocus();
        form.passwordField.requestFocus();
        AppStart.idle();
        form.passwordField.setText("secret124");
        click(form.submitButton);
        assertEquals(0, NativeSyncManager.getStatus());
        assertEquals(activity.getString(R.string.sign_in_error_already_registered), form.statusText.getText().toString());

        // A malformed address, checked by the account service when the field is left, is refused.
        form.emailField.setText("ann@@example.com");
        form.emailField.requestFocus();
        form.passwordField.requestFocus();
        AppStart.idle();
        assertEquals(activity.getString(R.string.sign_in_error_invalid_email), form.statusText.getText().toString());

        // The forgotten-password link, tapped, opens the account page for the address in a new tab,
        // in front: the form and the screens under it close.
        AppStart.tap(form.rootView.findViewById(R.id.sign_in_forgot_password_link));
        TabController2 tab = OperaMainActivity.getTabManager(activity).currentTab;
        assertEquals(2, OperaMainActivity.getTabManager(activity).tabs.size());
        assertTrue(tab.url, tab.url.endsWith("/account/lost-password?username=ann%40%40example.com"));
        assertNull(find(activity, SignInFragment.class));
        assertNull(find(activity, SyncLinkDialogFragment.class));
        assertNull(find(activity, AboutFragment.class));
    }
}
