/*
 * Makes NFC present before the browser starts and registers a mail activity that accepts
 * plain-text SEND. It then loads a local page and picks Share from the menu. Clicking row 0 of the
 * share dialog's list must start that activity with the page title as subject and the URL as text.
 * The NFC push callback on the default adapter must build a message whose first record is the URL.
 */
package unnamed;

import static com.opera.android.BrowsingTest.page;
import static com.opera.android.BrowsingTest.typeUrlAndLoad;
import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.widget.ListView;

import com.opera.android.AppStart;
import com.opera.android.MainMenuTest;
import com.opera.android.OperaMainActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Sharing the current page: the share dialog lists the apps that take text and sends the page to
 * the one picked; a device with NFC beams the page's URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void pickedAppGetsThePageTitleAndUrlAndNfcBeamsTheUrl() throws Exception {
        // NFC hardware and the NFC system feature are both set before AppStart.browser(), so
        // start-up sees a device with NFC.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        OperaMainActivity activity = AppStart.browser();
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        ShadowPackageManager packages = Shadows.shadowOf(activity.getPackageManager());
        // The activity is added first and then given a filter for ACTION_SEND with "text/plain",
        // so share queries list it.
        packages.addActivityIfNotPresent(mail);
        packages.addIntentFilterForActivity(mail, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        String url = page(activity, "shared.html", "Shared page");
        typeUrlAndLoad(activity, url);

        // Share, in the list of the main menu's Menu entry.
        MainMenuTest.pick(activity, R.string.menu_share);
        // get() throws if no ShareDialog fragment is attached.
        ShareDialog dialog = (ShareDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareDialog).findFirst().get();
        // The app list is the container's last child.
        ListView list = (ListView) dialog.container.getChildAt(dialog.container.getChildCount() - 1);
        // Row 0 is expected to be the added mail activity. A freshly built row view is passed,
        // with id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppStart.idle();

        // The started intent is read from the activity's shadow, because the activity launches it.
        Intent sent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(mail, sent.getComponent());
        assertEquals("Shared page", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(url, sent.getStringExtra(Intent.EXTRA_TEXT));
        // The callback is called directly with a null event. The first record's URI must equal the
        // page URL.
        assertEquals(url, Shadows.shadowOf(NfcAdapter.getDefaultAdapter(activity)).getNdefPushMessageCallback()
                .createNdefMessage(null).getRecords()[0].toUri().toString());
    }
}
