package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.crashhandler.CrashHandler;
import com.opera.android.op.TesterMode;
import com.opera.android.settings.StatusButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The about part of the settings screen: version, client id, links, tester mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class AboutScreenTest {
    private static String status(View root, int id) {
        return ((StatusButton) root.findViewById(id)).status.getText().toString();
    }

    @Test
    public void showsVersionClientIdTesterModeAndBugReportLink() {
        OperaMainActivity activity = AppStart.browser();
        AboutFragment settings = SettingsScreenTest.openSettings(activity);
        View root = settings.getView();
        assertEquals("1.0.0.0", status(root, R.id.version_value));
        assertEquals(CrashHandler.getInstallationId(), status(root, R.id.client_id_value));

        // Seven taps on the client id turn on tester mode and show its section.
        View clientId = root.findViewById(R.id.client_id_value);
        for (int i = 0; i < 6; i++) {
            clientId.performClick();
        }
        assertFalse(TesterMode.Enabled());
        assertEquals(View.GONE, root.findViewById(R.id.tester_wrapper).getVisibility());
        clientId.performClick();
        AppStart.idle();
        assertTrue(TesterMode.Enabled());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tester_wrapper).getVisibility());

        // The bug-report link opens its page, with the version and build, in a new tab behind the
        // current one and closes the screen.
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        int before = tabs.tabs.size();
        TabController2 current = tabs.currentTab;
        settings.getView().findViewById(R.id.bug_report).performClick();
        AppStart.idle();
        assertEquals(before + 1, tabs.tabs.size());
        assertEquals("the link opens in a background tab", current, tabs.currentTab);
        String url = ((TabController2) tabs.tabs.get(tabs.tabs.size() - 1)).url;
        assertTrue(url, url.startsWith("https://bugs.nimbra.example/wizard/mobile?pl=Android&v=1.0&build=0.0&mo="));
        assertFalse(settings.isAdded());
    }
}
