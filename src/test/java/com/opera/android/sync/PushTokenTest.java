package com.opera.android.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.pm.PackageInfo;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import unnamed.SyncUi;

/** With Play services on the device, the push token is registered and handed to sync. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PushTokenTest {
    @Test
    public void signedInSyncGetsThePushTokenAsDeviceId() throws Exception {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        OperaMainActivity activity = AppStart.browser();
        // Sync asks for the token only once it is signed in.
        assertNull(ShadowNativeSyncManager.deviceId);

        SyncUi.signIn(activity, "cy@example.com", "secret123");
        assertEquals(1, NativeSyncManager.getStatus());
        // The registration runs on a background thread and reports on the main one.
        for (int i = 0; i < 500 && ShadowNativeSyncManager.deviceId == null; i++) {
            Thread.sleep(10);
            AppStart.idle();
        }
        assertNotNull(ShadowNativeSyncManager.deviceId);
        assertEquals(ShadowNativeSyncManager.deviceId,
                activity.getSharedPreferences("gcm_handler", 0).getString("token", null));
    }
}
