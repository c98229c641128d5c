package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static unnamed.SyncUi.click;
import static unnamed.SyncUi.find;
import static unnamed.SyncUi.signIn;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.sync.NativeSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account page of a signed-in user, and signing out from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SyncAccountTest {
    /** The dialog's button with this label. */
    static Button button(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void accountPageShowsTheNameAndSignOutEndsSync() {
        OperaMainActivity activity = AppStart.browser();
        AboutFragment settings = signIn(activity, "bob@example.com", "secret123");
        assertEquals(1, NativeSyncManager.getStatus());

        // Signed in, the sync entry leads to the account page.
        click(settings.rootView.findViewById(R.id.sync_wrapper));
        InfoFragment info = find(activity, InfoFragment.class);
        assertNotNull(info);
        assertEquals("bob", ((TextView) info.rootView.findViewById(R.id.sign_in_info_username)).getText().toString());

        click(info.rootView.findViewById(R.id.sign_in_info_logout_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        click(button(confirm.getWindow().getDecorView(), activity.getString(R.string.ok_button)));

        assertEquals(0, NativeSyncManager.getStatus());
        assertNull(SyncController.getAccountName());
        assertEquals(activity.getString(R.string.sign_in_info_logout_success), ShadowToast.getTextOfLatestToast());
        TextView summary = (TextView) settings.rootView.findViewById(R.id.sync_wrapper).findViewById(R.id.summary);
        assertEquals(View.GONE, summary.getVisibility());
    }
}
