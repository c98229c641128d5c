/*
 * Checks HTTP authentication and saved form passwords through OpJNI calls on the current tab's web
 * contents. A login request for a host and realm opens the auth dialog, and the test enters a name
 * and secret with remember checked. The entered name and secret must come back in the login
 * record. A second request to the same host and realm must start with the name filled in. A form
 * submission then offers to save the password; after the test accepts, fillLogin returns the saved
 * name and password, where before it returned null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.opera.android.AppStart;
import com.opera.android.BrowsingTest;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.opera.android.op.OpJNI;

import org.chromium.content_public.browser.WebContents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logins: a page's HTTP authentication asks for credentials, remembered on request; a login form
 * sent is offered to be saved, and the saved password fills the form on the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginsTest {
    /**
     * Idles so that any pending dialog is shown, then returns the latest dialog and fails the test
     * if it is not showing.
     */
    private static Dialog shown() {
        AppStart.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Clicks the view whose text equals the button's label, then idles so that the answer is
     * handled before the caller checks it.
     */
    private static void press(OperaMainActivity activity, Dialog dialog, int button) {
        HistoryTest.find(dialog.getWindow().getDecorView(), activity.getString(button)).performClick();
        AppStart.idle();
    }

    @Test
    public void httpAuthenticationAndSavedPasswords() throws Exception {
        OperaMainActivity activity = AppStart.browser();
        BrowsingTest.typeUrlAndLoad(activity, BrowsingTest.page(activity, "login.html", "Login"));
        WebContents contents = OperaMainActivity.getTabManager(activity).currentTab.getBackend().getWebContents();

        // Host and realm of the request; the returned record receives the name and secret fields
        // once the login button is pressed.
        OpJNI.Rec login = OpJNI.requireLogin(contents, "intranet.test", "Staff");
        Dialog dialog = shown();
        ((EditText) dialog.findViewById(R.id.auth_dialog_username)).setText("ann");
        ((EditText) dialog.findViewById(R.id.auth_dialog_password)).setText("secret");
        ((android.widget.Checkable) dialog.findViewById(R.id.auth_dialog_remember)).setChecked(true);
        press(activity, dialog, R.string.auth_dialog_login_button);
        assertEquals("ann", login.fields.get("name"));
        assertEquals("secret", login.fields.get("secret"));
        // The next login to that host starts with the remembered credentials.
        OpJNI.requireLogin(contents, "intranet.test", "Staff");
        dialog = shown();
        assertEquals("ann", ((EditText) dialog.findViewById(R.id.auth_dialog_username)).getText().toString());
        // Cancelled only to close the dialog; this request's record is not checked.
        press(activity, dialog, R.string.cancel);

        // Before any form has been submitted there is nothing to fill, so fillLogin gives null.
        assertNull(OpJNI.fillLogin(contents));
        OpJNI.submitLogin(contents, "bob", "pw1");
        dialog = shown();
        assertTrue(HistoryTest.find(dialog.getWindow().getDecorView(),
                activity.getString(R.string.password_save_message)) != null);
        press(activity, dialog, R.string.password_save_button);
        // The saved login comes back as an array of name then password.
        assertArrayEquals(new String[] { "bob", "pw1" }, OpJNI.fillLogin(contents));
    }
}
