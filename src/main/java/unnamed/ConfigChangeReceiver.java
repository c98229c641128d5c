package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles two system broadcasts: a configuration change re-reads the app name string resource and
 * pushes it to DiscoverSdk only when it differs, and a connectivity change refreshes the network
 * state.
 */
final class ConfigChangeReceiver extends BroadcastReceiver
{

    private ConfigChangeReceiver()
    {
    }

    ConfigChangeReceiver(byte byte0)
    {
        this();
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if("android.intent.action.CONFIGURATION_CHANGED".equals(intent.getAction()))
        {
            String s = context.getResources().getString(2131361972);
            // The compare avoids calling applyAppName when the configuration change left the name
            // the same.
            if(!s.equals(DiscoverSdk.appName))
            {
                DiscoverSdk.appName = s;
                DiscoverSdk.applyAppName(DiscoverSdk.appName);
            }
        } else
        if("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()))
            DiscoverSdk.updateNetworkState(context);
    }
}
