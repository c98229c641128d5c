/*
 * Receiver that wraps each received context and intent in a BroadcastIntentEvent and posts it to
 * the event bus, leaving all handling to subscribers.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class IntentBroadcastReceiver extends BroadcastReceiver {

    private IntentBroadcastReceiver() {
    }

    public IntentBroadcastReceiver(byte b) {
        this();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        EventBus.post(new BroadcastIntentEvent(context, intent));
    }
}
