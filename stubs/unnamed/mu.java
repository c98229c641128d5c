// Stand-in for Google Play services' availability check, under the obfuscated name the advertising id code calls: the same answer as PlayServicesUtil.
package unnamed;

import android.content.Context;

final class mu {
    private mu() {
    }

    static int a(Context context) {
        return PlayServicesUtil.getAvailability(context);
    }
}
