package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static unnamed.SyncUi.click;
import static unnamed.SyncUi.submit;

import android.view.View;
import android.widget.TextView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.sync.NativeSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Registering (which signs in) from the settings' sync entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SyncSignInTest {
    @Test
    public void registeringSignsInAndSettingsShowTheAccount() {
        OperaMainActivity activity = AppStart.browser();
        AboutFragment settings = SettingsScreenTest.openSettings(activity);
        View row = settings.rootView.findViewById(R.id.sync_wrapper);
        TextView title = (TextView) row.findViewById(R.id.title);
        assertEquals(activity.getString(R.string.sync_signed_out), title.getText().toString());
        click(row);
        // The choice's first button names the register form it opens; the form gives its password
        // field the register hint and labels its show-password box.
        View choice = SyncUi.find(activity, SyncLinkDialogFragment.class).rootView;
        assertEquals(activity.getString(R.string.sign_in_register), ((TextView) choice.findViewById(R.id.sync_button_primary)).getText().toString());
        click(choice.findViewById(R.id.sync_button_primary));
        SignInFragment form = SyncUi.find(activity, SignInFragment.class);
        assertEquals(activity.getString(R.string.sign_in_register_button), form.submitButton.getText().toString());
        assertEquals(activity.getString(R.string.sign_in_hidden_password), form.passwordField.getHint().toString());
        assertEquals(activity.getString(R.string.sign_in_show_password), ((TextView) form.rootView.findViewById(R.id.sign_in_password_checkbox)).getText().toString());
        activity.onBackPressed();
        AppStart.idle();
        submit(activity, R.id.sync_button_primary, "ann@example.com", "secret123");
        assertEquals(1, NativeSyncManager.getStatus());
        row = settings.rootView.findViewById(R.id.sync_wrapper);
        assertEquals(activity.getString(R.string.synced), ((TextView) row.findViewById(R.id.title)).getText().toString());
        TextView summary = (TextView) row.findViewById(R.id.summary);
        assertEquals(View.VISIBLE, summary.getVisibility());
        assertEquals("ann@example.com", summary.getText().toString());
        // Signed in, the form and the sign-in choice close, back to the settings.
        assertNull(SyncUi.find(activity, SignInFragment.class));
        assertNull(SyncUi.find(activity, SyncLinkDialogFragment.class));
        assertSame(settings, SyncUi.find(activity, AboutFragment.class));
    }
}
