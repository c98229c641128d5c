package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Snapshot of the network state, read from the ConnectivityManager. Posted on every connectivity
 * broadcast.
 */
public final class ConnectivityState {

    public final boolean connected;
    public final boolean wifi;
    public final boolean roaming;
    public final boolean metered;

    private ConnectivityState(boolean connected, boolean wifi, boolean roaming, boolean metered) {
        this.connected = connected;
        this.wifi = wifi;
        this.roaming = roaming;
        this.metered = metered;
    }

    public static ConnectivityState get(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // Without an active network nothing is connected, and nothing is metered or roaming.
        if (info == null || !info.isConnected()) {
            return new ConnectivityState(false, false, false, false);
        }
        return new ConnectivityState(true, info.getType() == ConnectivityManager.TYPE_WIFI, info.isRoaming(), manager.isActiveNetworkMetered());
    }
}
