package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The thread bus hands an intent event to the activity's intent handler, which starts it. */
@RunWith(RobolectricTestRunner.class)
public class ThreadEventBusTest {
    @Test
    public void intentEventReachesTheActivitysHandler() {
        OperaMainActivity activity = AppStart.browser();
        Intent mail = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:someone@example.com"));
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail,
                new android.content.pm.ResolveInfo());
        IntentEvent event = new IntentEvent(mail, false);
        ThreadEventBus.post(event);
        assertTrue(event.handled);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:someone@example.com", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
