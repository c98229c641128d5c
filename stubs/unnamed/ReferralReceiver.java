// Stand-in for the install-attribution SDK's referrer receiver (campaign tracking receiver): the
// SDK keeps the install referrer in its own preferences and reports it to its server. Here the
// referrer is kept and nothing is sent.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ReferralReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit()
                    .putString("referrer", referrer).apply();
        }
    }
}
