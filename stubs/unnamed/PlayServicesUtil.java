// Stand-in for Google Play services' availability check (GooglePlayServicesUtil): answers from the package manager; this stand-in never talks to the services.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class PlayServicesUtil {
    /** Result codes of the availability check. */
    static final int SUCCESS = 0;
    static final int SERVICE_MISSING = 1;

    static final String PACKAGE = "com.google.android.gms";

    private PlayServicesUtil() {
    }

    /** 0 when the Play services package is installed, else SERVICE_MISSING. */
    public static int getAvailability(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }

    /** Nothing can be repaired from here; the reason is logged. */
    public static void handleUnavailable(int result) {
        Log.i("PlayServices", "Google Play services unavailable, result " + result);
    }
}
