// Stand-in for the web engine (Chromium network layer): the device's connection type, read from
// Android's connectivity service while auto-detection is on, with listeners told of changes.
package org.chromium.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkStateListener;

public class NetworkChangeNotifier {
    /** Connection types, as the engine numbers them. */
    public static final int CONNECTION_UNKNOWN = 0;
    public static final int CONNECTION_ETHERNET = 1;
    public static final int CONNECTION_WIFI = 2;
    public static final int CONNECTION_2G = 3;
    public static final int CONNECTION_3G = 4;
    public static final int CONNECTION_4G = 5;
    public static final int CONNECTION_NONE = 6;
    public static final int CONNECTION_BLUETOOTH = 7;

    private static NetworkChangeNotifier instance;
    private static final List<NetworkStateListener> listeners = new ArrayList<>();
    private static boolean autoDetectWanted;

    private final Context context;
    private int connectionType = CONNECTION_UNKNOWN;
    private BroadcastReceiver receiver;

    private NetworkChangeNotifier(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    /** Creates the notifier once; auto-detection asked for earlier starts now. */
    public static void init(Context context) {
        NetworkChangeNotifier created = null;
        synchronized (NetworkChangeNotifier.class) {
            if (instance == null) {
                instance = new NetworkChangeNotifier(context);
                created = instance;
            }
        }
        if (created != null && autoDetectWanted) {
            created.setAutoDetect(true);
        }
    }

    /** Whether init has run. */
    public static boolean b() {
        return instance != null;
    }

    public static NetworkChangeNotifier a() {
        return instance;
    }

    /** Adds a listener for connection type changes. */
    public static void a(NetworkStateListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /** Turns following the device's connectivity on or off. */
    public static void a(boolean autoDetect) {
        autoDetectWanted = autoDetect;
        NetworkChangeNotifier notifier = instance;
        if (notifier != null) {
            notifier.setAutoDetect(autoDetect);
        }
    }

    public int getCurrentConnectionType() {
        return connectionType;
    }

    private void setAutoDetect(boolean autoDetect) {
        if (autoDetect && receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    update();
                }
            };
            context.registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                    Context.RECEIVER_NOT_EXPORTED);
            update();
        } else if (!autoDetect && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void update() {
        int type = readConnectionType();
        if (type != connectionType) {
            connectionType = type;
            List<NetworkStateListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners);
            }
            // Only the Java listeners added through a(NetworkStateListener) hear of a change in
            // this stub, unlike Chromium's notifier, which also passes each new connection type to
            // its native observers.
            for (NetworkStateListener listener : copy) {
                listener.onNetworkChanged();
            }
        }
    }

    private int readConnectionType() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return CONNECTION_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return CONNECTION_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return CONNECTION_ETHERNET;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return CONNECTION_BLUETOOTH;
            case ConnectivityManager.TYPE_WIMAX:
                return CONNECTION_4G;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return CONNECTION_2G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return CONNECTION_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return CONNECTION_4G;
                    default:
                        return CONNECTION_UNKNOWN;
                }
            default:
                return CONNECTION_UNKNOWN;
        }
    }
}
