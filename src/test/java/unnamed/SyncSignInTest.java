package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static unnamed.SyncUi.openSyncPage;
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
        AboutFragment settings = openSyncPage(activity);
        submit(activity, R.id.sync_button_primary, "ann@example.com", "secret123");
        assertEquals(1, NativeSyncManager.getStatus());
        TextView summary = (TextView) settings.rootView.findViewById(R.id.sync_wrapper).findViewById(R.id.summary);
        assertEquals(View.VISIBLE, summary.getVisibility());
        assertEquals("ann@example.com", summary.getText().toString());
        // Signed in, the form and the sign-in choice close, back to the settings.
        assertNull(SyncUi.find(activity, SignInFragment.class));
        assertNull(SyncUi.find(activity, SyncLinkDialogFragment.class));
        assertSame(settings, SyncUi.find(activity, AboutFragment.class));
    }
}
