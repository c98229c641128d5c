package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.browser.TurboSetReceiver;
import com.opera.android.browser.TurboViewReceiver;
import com.opera.android.custom_views.ToggleSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Data savings: the menu's switch, the figures the engine reports, and the two receivers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class DataSavingsTest {
    private static void openMenu(OperaMainActivity activity) {
        activity.findViewById(R.id.action_menu).performClick();
        AppStart.idle();
    }

    @Test
    public void menuShowsTheEnginesFiguresAndItsSwitchTurnsCompressionOnAndOff() {
        OperaMainActivity activity = AppStart.browser();
        // Methods share the settings store: start from no savings, compression off.
        AppServices.getSettings().putTurboBytes(0, 0);
        AppServices.getSettings().putBoolean("compression", false);
        // The engine reports 1 MB sent for 4 MB of pages to the delegate the browser gave it.
        TurboNetworkDelegate turbo = OperaMainActivity.getBrowserFragment(activity).tabsController.navigator;
        turbo.OnTurboStatistics(1 << 20, 4 << 20);
        openMenu(activity);

        TextView sizes = (TextView) activity.findViewById(R.id.turbo_text);
        assertEquals(activity.getString(R.string.compression_sizes,
                AndroidUtils.formatShortSize(activity, 1 << 20),
                AndroidUtils.formatShortSize(activity, 4 << 20)), sizes.getText().toString());
        assertEquals(75, AndroidUtils.getSavingsPercent());

        ToggleSwitch toggle = (ToggleSwitch) activity.findViewById(R.id.compression_toggle_switch);
        AppStart.tap(toggle);
        AppStart.idle();
        assertTrue(AppServices.getSettings().getBoolean("compression"));
        // The native core reads the setting through the delegate that the app hands it; the news
        // core is told to stop fetching uncompressed.
        assertTrue(new BrowserNativeInterface().GetSettingsManagerDelegate().GetCompression());
        assertFalse(ShadowDiscoverSdk.uncompressed);

        AppStart.tap(toggle);
        AppStart.idle();
        assertFalse(AppServices.getSettings().getBoolean("compression"));
        assertTrue(ShadowDiscoverSdk.uncompressed);
    }

    /** Records the result that an ordered broadcast ends with. */
    private static final class Result extends BroadcastReceiver {
        int code;
        Bundle extras;

        @Override
        public void onReceive(Context context, Intent intent) {
            code = getResultCode();
            extras = getResultExtras(false);
        }
    }

    private static Result send(Class<?> receiver, Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        Result result = new Result();
        app.sendOrderedBroadcast(intent.setClass(app, receiver), null, result, null, Activity.RESULT_CANCELED, null, null);
        AppStart.idle();
        return result;
    }

    @Test
    public void turboReceiversSetAndReportTheState() {
        AppServices.getSettings().putTurboBytes(300, 1000);

        Result set = send(TurboSetReceiver.class, new Intent().putExtra("TURBO_SETTING", true));
        assertEquals(Activity.RESULT_OK, set.code);
        assertTrue(AppServices.getSettings().getBoolean("compression"));

        Result view = send(TurboViewReceiver.class, new Intent());
        assertEquals(Activity.RESULT_OK, view.code);
        assertTrue(view.extras.getBoolean("IS_TURBO_ON"));
        assertEquals(300, view.extras.getLong("TURBO_TOTAL_BYTES"));
        assertEquals(700, view.extras.getLong("TURBO_SAVED_BYTES"));

        // Without the extra the setting stays as it is.
        send(TurboSetReceiver.class, new Intent());
        assertTrue(AppServices.getSettings().getBoolean("compression"));
    }
}
