// Stand-in for Google Play services' advertising id client (AdvertisingIdClient), under its obfuscated name: this stand-in does not bind to the services, so no id is ever read.
package unnamed;

import android.content.Context;

import java.io.IOException;

final class mm {
    private mm() {
    }

    /**
     * Throws mt when Play services is not installed, and IOException when it is, since the
     * stand-in has no connection to its advertising id service.
     */
    static mn a(Context context) throws IOException, ms, mt {
        if (PlayServicesUtil.getAvailability(context) != PlayServicesUtil.SUCCESS) {
            throw new mt(PlayServicesUtil.getAvailability(context));
        }
        throw new IOException("advertising id service not connected");
    }
}
