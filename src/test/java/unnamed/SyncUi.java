package unnamed;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.opera.android.AppStart;
import com.opera.android.MainMenuTest;
import com.opera.android.OperaMainActivity;

/** The sync screens as a user reaches them: settings, the sync entry, the sign-in form. */
public final class SyncUi {
    private SyncUi() {
    }

    public static <T extends Fragment> T find(OperaMainActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
        }
        return found;
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        AppStart.idle();
    }

    /** Menu, settings, the settings' sync entry. */
    public static AboutFragment openSyncPage(OperaMainActivity activity) {
        MainMenuTest.pick(activity, R.string.menu_settings);
        AboutFragment settings = find(activity, AboutFragment.class);
        assertNotNull(settings);
        click(settings.rootView.findViewById(R.id.sync_wrapper));
        return settings;
    }

    /** The sign-in choice's button (log in or register), then the form filled in and sent. */
    public static SignInFragment submit(OperaMainActivity activity, int choice, String email, String password) {
        SyncLinkDialogFragment choices = find(activity, SyncLinkDialogFragment.class);
        assertNotNull(choices);
        click(choices.rootView.findViewById(choice));
        SignInFragment form = find(activity, SignInFragment.class);
        ((EditText) form.rootView.findViewById(R.id.sign_in_email)).setText(email);
        ((EditText) form.rootView.findViewById(R.id.sign_in_password)).setText(password);
        click(form.rootView.findViewById(R.id.sign_in_button));
        return form;
    }

    /**
     * Signs in from the browser screen to an account that the account server holds (registered
     * as the sync side's set-up registers one); returns the settings screen it went through.
     */
    public static AboutFragment signIn(OperaMainActivity activity, String email, String password) {
        SyncController.registerAccount(email, email.substring(0, email.indexOf('@')), password, "en");
        AboutFragment settings = openSyncPage(activity);
        submit(activity, R.id.sync_button_secondary, email, password);
        return settings;
    }
}
