package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings screen, opened from the menu, and the settings it changes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SettingsScreenTest {
    private static AboutFragment openSettings(OperaMainActivity activity) {
        activity.findViewById(R.id.action_menu).performClick();
        AppStart.idle();
        View entry = activity.findViewById(R.id.menu_menu);
        assertNotNull("the compact menu offers the settings entry", entry);
        entry.performClick();
        AppStart.idle();
        AboutFragment settings = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AboutFragment) {
                settings = (AboutFragment) f;
            }
        }
        assertNotNull(settings);
        return settings;
    }

    @Test
    public void explore() {
        OperaMainActivity activity = AppStart.browser();
        AboutFragment settings = openSettings(activity);
        assertTrue(settings.isAdded());
    }
}
