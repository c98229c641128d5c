package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings as the app reads and writes them, and the event bus that carries their changes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndBusTest {
    private static String stat(StatKey key) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("usage_stats", Context.MODE_PRIVATE);
        return prefs.getString("stat." + key.name(), null);
    }

    @Test
    public void settingIsReadBackAndItsChangeReachesTheStartupTracker() {
        SettingsManager settings = AppServices.getSettings();
        assertTrue("text wrap is on by default", settings.getBoolean("text_wrap"));
        // A fresh store counts as the current settings version, whose default layout is classic.
        assertEquals(AppLayout.CLASSIC, settings.getAppLayout());

        settings.putBoolean("text_wrap", false);
        assertFalse(AppServices.getSettings().getBoolean("text_wrap"));
        // The StartupTracker that the application registered got the LabelHolder.
        assertEquals("OFF", stat(StatKey.TEXT_WRAP));

        // Writing the same value again posts nothing.
        RuntimeEnvironment.getApplication().getSharedPreferences("usage_stats", Context.MODE_PRIVATE)
                .edit().clear().commit();
        settings.putBoolean("text_wrap", false);
        assertNull(stat(StatKey.TEXT_WRAP));
    }

    @Test
    public void busDeliversToRegisteredHandlersOnly() {
        StartupTracker registered = new StartupTracker();
        StartupTracker unregistered = new StartupTracker();
        EventBus.register(registered);
        EventBus.register(unregistered);
        EventBus.unregister(unregistered);

        EventBus.post(new OffroadReadyEvent());

        assertTrue(registered.offroadReady);
        assertFalse(unregistered.offroadReady);
    }
}
