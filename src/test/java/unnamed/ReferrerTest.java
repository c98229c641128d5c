/*
 * Covers two routes to the install referrer. In the first, the store's INSTALL_REFERRER broadcast
 * is sent to this package, and the full referrer and one parsed parameter must be stored. In the
 * second, this app and a preinstall package are given the same signature. A provider under the
 * preinstall package's authority answers one "Referrer" row. After start, that row becomes the
 * install referrer and the flag gate reports flags for 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Base64;

import com.opera.android.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

/** The install referrer from the store's broadcast, and the one a preinstalled build is given. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {
    /** A self-signed certificate standing for the key both packages are signed with. */
    private static final Signature KEY = new Signature(Base64.decode(
            "MIIBvzCCASigAwIBAgIJAK73phBZtJ57MA0GCSqGSIb3DQEBCwUAMA8xDTALBgNVBAMTBHRlc3QwIBcNMjYxMjE2MDEwNTIwWhgPMjEyNjExMjIwMTA1MjBaMA8xDTALBgNVBAMTBHRlc3QwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAL3SkzapL3JD8HefipOtq05KtNPKv3vfm2ZEDSdKj64l72PRPZ0p5EnGFRQ+eiqzhmNE/JxEKiX803l/VYKh+m+jUEraABsjMJYTm+7M97k+VKjp+aPsPdlhl5X+YjOBce09sBAFTCMvff4UAthNNK9U7N9Q7yX5ZXjkHx0LgG4RAgMBAAGjITAfMB0GA1UdDgQWBBS01hNSIz8IGVBDAQ0ux+NX5EyhczANBgkqhkiG9w0BAQsFAAOBgQC5KL+eL9MFUhD6NbBlz5DVwkisZp5TvGvixmcmV6Afdhe/wAns+xQHJ0hz2Uvkx0lQZkqf14jl/kzsspUX5i+GEU1yeCJRnyiPLVvxg6V8KuU8AzO5ndbDZDUNXBSHb7O4Tixuexq46EsjPueKU/Y3abLxHa+plMDOgkKnGdX4ig==", Base64.DEFAULT));

    /** The preinstall package's provider, as the device maker's package answers. */
    public static final class PreinstallProvider extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One "Referrer" column with one row, returned whatever URI, projection or selection
            // is passed.
            MatrixCursor cursor = new MatrixCursor(new String[] {"Referrer"});
            cursor.addRow(new Object[] {"utm_source=maker"});
            return cursor;
        }
    }

    @Test
    public void storesBroadcastReferrer() {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=shop&utm_campaign=spring"));
        // Broadcasts are handled on the main looper, so idling is needed before reading the
        // setting.
        AppStart.idle();

        assertEquals("utm_source=shop&utm_campaign=spring", AppSettings.getInstallReferrer());
        // The parameter is parsed from the stored query string: "utm_campaign" gives "spring".
        assertEquals("spring", AppSettings.getReferrerParameter("utm_campaign"));
    }

    @Test
    public void storesPreinstallReferrerOfPackageSignedWithOurKey() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = Shadows.shadowOf(app.getPackageManager());
        // Changes the package manager's own record of this app, so both packages report the same
        // certificate.
        packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {KEY};
        PackageInfo preinstall = new PackageInfo();
        preinstall.packageName = "com.example.preinstall";
        preinstall.signatures = new Signature[] {KEY};
        packages.installPackage(preinstall);
        // The authority is the preinstall package name plus ".PreinstallProvider". Queries to it
        // reach the provider above.
        Robolectric.setupContentProvider(PreinstallProvider.class, "com.example.preinstall.PreinstallProvider");

        // The preinstall lookup happens during start-up, so all the setup above has to come first.
        AppStart.browser();

        assertEquals("utm_source=maker", AppSettings.getInstallReferrer());
        assertTrue(FlagGate.hasFlags(2));
    }
}
